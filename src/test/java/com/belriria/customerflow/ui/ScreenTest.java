package com.belriria.customerflow.ui;

import com.belriria.customerflow.TestBackend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import backend.BackendServer;

/**
 * What a screen test runs in: the backend's replacement, started for its class, and the screens
 * of each test, closed after it as closing the app does.
 */
public abstract class ScreenTest {
    protected static BackendServer backend;
    protected final Screens screens = new Screens();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void close() {
        screens.closeAll();
    }
}
