package server;

/** Part of the server stand-in ({@link Server}): the backend's VIP products and orders; purchases are never verified as paid. */
final class VipRoutes {

    private VipRoutes() {
    }

    static void register(Server server) {
    }
}
