package server;

/** Part of the server stand-in ({@link Server}): the config API: app config, discounts. */
final class ConfigRoutes {

    private ConfigRoutes() {
    }

    static void register(Server server) {
    }
}
