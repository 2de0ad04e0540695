package unnamed;

import java.io.Closeable;

/**
 * A registration of a local server in the ServerRegistry; closing it takes the server's port
 * out again.
 */
public final class ExtractorHandle implements Closeable {
    public final ServerRole role;
    public final int port;

    public ExtractorHandle(ServerRole role, int port) {
        this.role = role;
        this.port = port;
    }

    @Override
    public void close() {
        ServerRegistry.ports.remove(role, port);
    }
}
