package com.belriria.customerflow;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;

import backend.BackendServer;

/**
 * Starts the backend's replacement server on this machine for one test class. The app reads its
 * address from the "customerflow.baseUrl" setting when it first builds its API client, once per
 * test run, so the address is fixed once, by the first server or the first test (NewProcess),
 * and each class's server takes the same port.
 */
public final class TestBackend {
    private static final String BASE_URL = "customerflow.baseUrl";

    private TestBackend() {
    }

    /** Sets the address for this run, on a free port, unless it is set already. */
    static void fixAddress() {
        if (System.getProperty(BASE_URL) == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty(BASE_URL, "http://127.0.0.1:" + socket.getLocalPort() + "/");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static BackendServer start() throws IOException {
        fixAddress();
        return BackendServer.start(Integer.parseInt(System.getProperty(BASE_URL).replaceAll(".*:(\\d+)/$", "$1")));
    }
}
