package unnamed;

/**
 * Counts the requests a client has sent that are not answered yet.
 */
public final class RequestTracker {
    public int pendingCount;
}
