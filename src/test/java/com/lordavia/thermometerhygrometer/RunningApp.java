package com.lordavia.thermometerhygrometer;

import org.junit.After;
import org.junit.BeforeClass;

import server.TestServer;

/** Base of the tests: the server stand-in runs before the Application is created; every screen closes after each test. */
public abstract class RunningApp {

    @BeforeClass
    public static void startServer() {
        TestServer.init();
    }

    @After
    public void closeScreens() {
        Device.closeScreens();
    }
}
