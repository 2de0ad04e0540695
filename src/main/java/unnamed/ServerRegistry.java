package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The ports the app's local servers listen on, by role.
 */
public final class ServerRegistry {
    public static final ConcurrentHashMap<ServerRole, Integer> ports = new ConcurrentHashMap<>();

    private ServerRegistry() {
    }

    // Records the port of the role; the handle removes it again when closed.
    public static ExtractorHandle register(int port, ServerRole role) {
        ports.put(role, port);
        return new ExtractorHandle(role, port);
    }
}
