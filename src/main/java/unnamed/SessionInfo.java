package unnamed;

/**
 * A streaming session: its id and after how many milliseconds without requests it ends.
 */
public final class SessionInfo {
    public final String id;
    public final long timeoutMs;

    public SessionInfo(String id, long timeoutMs) {
        this.id = id;
        this.timeoutMs = timeoutMs;
    }
}
