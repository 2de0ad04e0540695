/*
 * Starts the local proxy HTTP server once on the first port that works, publishes that port
 * through Proxy.set and registers it as the main server. Both methods are synchronized, so
 * concurrent calls cannot start two servers.
 */
package unnamed;

import com.tornerix.android.tv.service.PlaybackService;
import com.github.catvod.Proxy;

public final class ProxyManager {
    public volatile LocalHttpServer proxyServer;
    public ExtractorHandle mainServer;
    public volatile boolean started;
    public volatile PlaybackService playbackService;

    // Binds the local proxy to the first free port in the range.
    public final synchronized void startProxyServer() {
        // Already running: nothing to do.
        if (proxyServer != null) return;
        // Tries ports 9978 through 9998. Any failure clears the server and moves on to the next
        // port, and if every port fails, proxyServer stays null.
        for (int i = 9978; i < 9999; i++) {
            try {
                proxyServer = new LocalHttpServer(i);
                proxyServer.start(500);
                Proxy.set(i);
                // The previous registration is closed before the new port is registered.
                if (mainServer != null) mainServer.close();
                mainServer = ServerRegistry.register(i, ServerRole.MAIN_SERVER);
                break;
            } catch (Throwable e) {
                proxyServer = null;
            }
        }
    }

    public final synchronized void restart() {
        // The flag is set before starting, even if no port can be bound.
        started = true;
        startProxyServer();
    }
}
