package server;

/** Part of the server stand-in ({@link Server}): the remote ad config. */
final class AdConfigRoutes {

    private AdConfigRoutes() {
    }

    static void register(Server server) {
    }
}
