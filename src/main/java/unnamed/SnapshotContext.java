package unnamed;

/** What a player stats snapshot was taken for (e.g. "first-frame", "error", "end") and when (elapsed ms). */
public final class SnapshotContext {
    public final String reason;
    public final long timeMs;

    public SnapshotContext(String reason, long timeMs) {
        this.reason = reason == null ? "" : reason;
        this.timeMs = timeMs;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SnapshotContext)) return false;
        SnapshotContext other = (SnapshotContext) obj;
        return timeMs == other.timeMs && reason.equals(other.reason);
    }

    @Override
    public int hashCode() {
        return reason.hashCode() * 31 + Long.hashCode(timeMs);
    }

    @Override
    public String toString() {
        return reason + "@" + timeMs;
    }
}
