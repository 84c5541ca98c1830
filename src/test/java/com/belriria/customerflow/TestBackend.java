package com.belriria.customerflow;

import java.io.IOException;
import java.net.ServerSocket;

import backend.BackendServer;

/**
 * Starts the backend's replacement server on this machine for one test class. The app reads its
 * address from the "customerflow.baseUrl" setting, which is fixed once per test run, so each
 * class's server takes the same port.
 */
public final class TestBackend {
    private static final String BASE_URL = "customerflow.baseUrl";

    private TestBackend() {
    }

    public static BackendServer start() throws IOException {
        String url = System.getProperty(BASE_URL);
        if (url == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                url = "http://127.0.0.1:" + socket.getLocalPort() + "/";
            }
            System.setProperty(BASE_URL, url);
        }
        return BackendServer.start(Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1")));
    }
}
