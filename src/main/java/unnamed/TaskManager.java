package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Runs the browse requests of connected clients on its executor and keeps, for each client still
 * connected, the request it waits on.
 */
public final class TaskManager {
    public final Executor executor;
    public final Map<RequestTracker, Object> requests = new ConcurrentHashMap<>();

    public TaskManager(Executor executor) {
        this.executor = executor;
    }

    // A client counts as connected while it has a request here.
    public boolean isConnected(RequestTracker tracker) {
        return requests.containsKey(tracker);
    }
}
