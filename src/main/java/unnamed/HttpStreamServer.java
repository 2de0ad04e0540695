/*
 * Implements a jUPnP StreamServer over a plain ServerSocket. init stores the router and binds the
 * socket. run then accepts connections in a loop and hands each to the router wrapped in a
 * SocketHandler. stop ends that loop from another thread by setting the volatile flag and closing
 * the socket. init must come before run, since run uses both the socket and the router without
 * null checks.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import org.jupnp.transport.Router;
import org.jupnp.transport.spi.InitializationException;
import org.jupnp.transport.spi.StreamServer;
import org.jupnp.transport.spi.StreamServerConfiguration;

public final class HttpStreamServer implements StreamServer {

    public Router router;
    public ServerSocket serverSocket;
    public final ServerConfig configuration;
    public volatile boolean stopped;

    public HttpStreamServer(ServerConfig configuration) {
        this.configuration = configuration;
    }

    @Override
    public final StreamServerConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public final int getPort() {
        // Reading the field once means the null check and getLocalPort act on the same socket;
        // before init the port is -1.
        final ServerSocket localSocket = serverSocket;
        return localSocket != null ? localSocket.getLocalPort() : -1;
    }

    @Override
    public final void init(final InetAddress localAddress, final Router router) {
        this.router = router;
        try {
            serverSocket = new ServerSocket();
            // Address reuse is set before bind, because the option has no defined effect once the
            // socket is bound. The backlog of 50 caps the connections waiting for accept.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(localAddress, configuration.listenPort), 50);
        } catch (IOException ex) {
            throw new InitializationException(
                    "Could not bind HTTP server socket on " + localAddress, ex);
        }
    }

    @Override
    public void run() {
        while (!stopped) {
            try {
                final Socket clientSocket = serverSocket.accept();
                // A 30000 ms read timeout makes a read on a silent client throw
                // SocketTimeoutException after 30 seconds instead of blocking forever.
                clientSocket.setSoTimeout(30000);
                router.received(new SocketHandler(
                        router.getProtocolFactory(),
                        clientSocket));
            } catch (SocketException ignored) {
                // Socket closed
                break;
            } catch (IOException ignored) {
                // ignored
            }
        }
    }

    @Override
    public final void stop() {
        // Closing the socket makes a blocked accept throw SocketException, which breaks the loop.
        // The flag ends the loop if accept has already returned.
        stopped = true;
        try {
            if (serverSocket != null) {
                serverSocket.close();

            }
        } catch (IOException ignored) {
            // ignored
        }
    }
}
