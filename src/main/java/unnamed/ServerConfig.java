package unnamed;

import org.jupnp.transport.spi.StreamServerConfiguration;

/** The port the UPnP stream server listens on (0 picks a free one). */
public final class ServerConfig implements StreamServerConfiguration {
    public final int listenPort;

    public ServerConfig(int listenPort) {
        this.listenPort = listenPort;
    }

    @Override
    public int getListenPort() {
        return listenPort;
    }
}
