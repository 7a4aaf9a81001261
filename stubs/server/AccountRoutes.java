package server;

/** Part of the server stand-in ({@link Server}): the backend's account endpoints: app and user tokens, sign-in, registration, codes, user info. */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Server server) {
    }
}
