package server;

import java.io.IOException;

/** Starts the server stand-in once and points the app's base URLs at it (system property app.server). */
public final class TestServer {

    public static final Server SERVER;

    static {
        try {
            SERVER = Server.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("app.server", SERVER.url());
    }

    private TestServer() {
    }

    /** Call from a test's @BeforeClass, before the Application is created. */
    public static void init() {
    }
}
