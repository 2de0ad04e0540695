/*
 * Holds a snapshot whose fields are all final and set once from the constructor's thirteen
 * positional arguments. The counts, times and pending flag therefore stay as they were when the
 * snapshot was taken, even as the controller moves on. Several int and long parameters sit side by
 * side, so passing them in the wrong order still compiles. A caller must keep the order of the
 * declared fields when building a snapshot.
 */
package unnamed;

/** A copy of a {@link PressureController}'s state, taken under its lock. */
public final class PressureStatus {
    public final Session session;
    public final PressureLevel2 level;
    public final PressureState state;
    public final int pendingCount;
    public final int sampleCount;
    public final int throttleCount;
    public final int retryCount;
    public final int idleCount;
    public final long firstSeenMs;
    public final long firstEvalMs;
    public final long lastChangeMs;
    public final long lastRecoveryMs;
    public final boolean hasPending;

    public PressureStatus(Session session, PressureLevel2 level, PressureState state, int pendingCount, int sampleCount, int throttleCount, int retryCount, int idleCount, long firstSeenMs, long firstEvalMs, long lastChangeMs, long lastRecoveryMs, boolean hasPending) {
        this.session = session;
        this.level = level;
        this.state = state;
        this.pendingCount = pendingCount;
        this.sampleCount = sampleCount;
        this.throttleCount = throttleCount;
        this.retryCount = retryCount;
        this.idleCount = idleCount;
        this.firstSeenMs = firstSeenMs;
        this.firstEvalMs = firstEvalMs;
        this.lastChangeMs = lastChangeMs;
        this.lastRecoveryMs = lastRecoveryMs;
        this.hasPending = hasPending;
    }
}
