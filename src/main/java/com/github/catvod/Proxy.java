package com.github.catvod;

/**
 * The port of the app's local proxy server, which spiders and players reach at
 * http://127.0.0.1:PORT. The server sets it once it has bound a port.
 */
public class Proxy {
    // The first port the server tries.
    private static volatile int port = 9978;

    public static int getPort() {
        return port;
    }

    public static void set(int port) {
        Proxy.port = port;
    }
}
