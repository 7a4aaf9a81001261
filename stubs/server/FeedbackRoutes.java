package server;

/** Part of the server stand-in ({@link Server}): the backend's feedback tickets and questions, kept per user. */
final class FeedbackRoutes {

    private FeedbackRoutes() {
    }

    static void register(Server server) {
    }
}
