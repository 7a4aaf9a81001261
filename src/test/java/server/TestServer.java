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
    }

    private TestServer() {
    }

    /**
     * Call from a test's @BeforeClass, before the Application is created. Each Robolectric sandbox (one per graphics
     * mode) loads its own server, so the property is pointed at this sandbox's one again.
     */
    public static void init() {
        System.setProperty("app.server", SERVER.url());
    }
}
