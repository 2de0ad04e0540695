package unnamed;

/**
 * A consistent copy of a variant state machine (UpdateStateMachine.snapshot): the session, the
 * state and applied variant, the event window's counts, the reload, rollback and failure counts,
 * the cooldown end, the pending record's mode and expiry (NONE and 0 without one) and the last
 * decision.
 */
public final class VariantSnapshot {
    public final Session identity;
    public final CachePolicy2 state;
    public final boolean applied;
    public final boolean dirty;
    public final String lastVersion;
    public final long version;
    public final long oldestEventTime;
    public final int recentCount;
    public final int recentFailures;
    public final int recentWarnings;
    public final int recentCritical;
    public final int reloadAttempts;
    public final int successfulDowngrades;
    public final int rollbackCount;
    public final int failedActions;
    public final long cooldownUntil;
    public final ExpiryMode expiryMode;
    public final long expiresAtMillis;
    public final HoldDecision lastDecision;

    public VariantSnapshot(Session identity, CachePolicy2 state, boolean applied, boolean dirty, String lastVersion, long version,
            long oldestEventTime, int recentCount, int recentFailures, int recentWarnings, int recentCritical, int reloadAttempts,
            int successfulDowngrades, int rollbackCount, int failedActions, long cooldownUntil, ExpiryMode expiryMode,
            long expiresAtMillis, HoldDecision lastDecision) {
        this.identity = identity;
        this.state = state;
        this.applied = applied;
        this.dirty = dirty;
        this.lastVersion = lastVersion;
        this.version = version;
        this.oldestEventTime = oldestEventTime;
        this.recentCount = recentCount;
        this.recentFailures = recentFailures;
        this.recentWarnings = recentWarnings;
        this.recentCritical = recentCritical;
        this.reloadAttempts = reloadAttempts;
        this.successfulDowngrades = successfulDowngrades;
        this.rollbackCount = rollbackCount;
        this.failedActions = failedActions;
        this.cooldownUntil = cooldownUntil;
        this.expiryMode = expiryMode;
        this.expiresAtMillis = expiresAtMillis;
        this.lastDecision = lastDecision;
    }
}
