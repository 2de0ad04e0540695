package unnamed;

/**
 * What the adaptive selector keeps for one session: the size it settled on, since when (ms) the
 * decision has asked for a higher buffer target, when it last lowered the size, when the switch
 * timer started (each -1 when never), the most options seen, whether the session is live, when the
 * state was last updated (0 for never), a result waiting to be taken and the last decision.
 * Immutable; the with methods return changed copies.
 */
public final class SelectorState {
    public final Session session;
    public final int width;
    public final int height;
    public final long higherBufferTargetSinceMs;
    public final long lastDowngradeAtMs;
    public final long switchStartedAtMs;
    public final int maxOptions;
    public final boolean live;
    public final long updatedAtMs;
    public final Object pendingResult;
    public final Decision decision;

    public SelectorState(Session session, int width, int height, long higherBufferTargetSinceMs, long lastDowngradeAtMs,
            long switchStartedAtMs, int maxOptions, boolean live, long updatedAtMs, Object pendingResult, Decision decision) {
        this.session = session;
        this.width = width;
        this.height = height;
        this.higherBufferTargetSinceMs = higherBufferTargetSinceMs;
        this.lastDowngradeAtMs = lastDowngradeAtMs;
        this.switchStartedAtMs = switchStartedAtMs;
        this.maxOptions = maxOptions;
        this.live = live;
        this.updatedAtMs = updatedAtMs;
        this.pendingResult = pendingResult;
        this.decision = decision;
    }

    // A session with no size, no timers and no decision yet.
    public static SelectorState forSession(Session session) {
        return new SelectorState(session, 0, 0, -1L, -1L, -1L, 0, false, 0L, null, null);
    }

    public SelectorState withPendingResult(Object result) {
        return new SelectorState(session, width, height, higherBufferTargetSinceMs, lastDowngradeAtMs, switchStartedAtMs,
                maxOptions, live, updatedAtMs, result, decision);
    }

    public SelectorState withUpdatedAt(long updatedAtMs) {
        return new SelectorState(session, width, height, higherBufferTargetSinceMs, lastDowngradeAtMs, switchStartedAtMs,
                maxOptions, live, updatedAtMs, pendingResult, decision);
    }
}
