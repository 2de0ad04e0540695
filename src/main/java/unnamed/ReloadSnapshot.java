/*
 * Carries a point-in-time copy of a reload tracker's session, pending options and counters, so
 * they can be read together without holding the tracker's lock. The fields are final, but session
 * and pendingState are references, so only which objects they point to is fixed.
 */
package unnamed;

/** A copy of a {@link ReloadStateTracker}'s counters, taken under its lock. */
public final class ReloadSnapshot {
    public final Session session;
    public final RequestOptions3 pendingState;
    public final int sessionCount;
    public final int reloadAttempts;
    public final int safetyReloads;
    public final int reloadCount;
    public final long lastReloadTime;
    public final boolean reloadPending;

    public ReloadSnapshot(Session session, RequestOptions3 pendingState, int sessionCount, int reloadAttempts, int safetyReloads,
                          int reloadCount, long lastReloadTime, boolean reloadPending) {
        this.session = session;
        this.pendingState = pendingState;
        this.sessionCount = sessionCount;
        this.reloadAttempts = reloadAttempts;
        this.safetyReloads = safetyReloads;
        this.reloadCount = reloadCount;
        this.lastReloadTime = lastReloadTime;
        this.reloadPending = reloadPending;
    }
}
