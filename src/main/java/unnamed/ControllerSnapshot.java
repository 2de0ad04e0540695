/*
 * Holds, as final fields, the values of a pressure controller read at one moment. Callers can
 * inspect them together without holding the controller's lock and without seeing them change
 * mid-read. Object fields keep the references passed in, so only the primitive values are fixed
 * copies.
 */
package unnamed;

/** A copy of a {@link PressureController2}'s fields, taken under its lock. */
public final class ControllerSnapshot {
    public final ClientIdentity session;
    public final SessionState5 state;
    public final boolean baselineReady;
    public final long baselineBytes;
    public final long targetBytes;
    public final long contextBytes;
    public final long lastMinCache;
    public final PressureLevel3 pressureLevel;
    public final PressureLevel lastPressure;
    public final long pressureSince;
    public final long stableSince;
    public final int stableCount;
    public final long lastDemand;
    public final long demandSince;
    public final int demandCount;
    public final long lastIncreaseTime;
    public final long lastDecreaseTime;
    public final boolean resourceLimited;
    public final int decisionCount;
    public final int reservedCount;
    public final boolean lastApplySucceeded;
    /**
     * Stored as given, possibly null; the constructor checks nothing.
     */
    public final DecisionResult lastDecision;

    /**
     * Arguments are positional and many share a type: ten longs, four ints and three booleans. Two
     * swapped arguments of the same type still compile and silently mislabel values, so pass them
     * in declaration order.
     */
    public ControllerSnapshot(ClientIdentity session, SessionState5 state, boolean baselineReady, long baselineBytes, long targetBytes, long contextBytes, long lastMinCache, PressureLevel3 pressureLevel, PressureLevel lastPressure, long pressureSince, long stableSince, int stableCount, long lastDemand, long demandSince, int demandCount, long lastIncreaseTime, long lastDecreaseTime, boolean resourceLimited, int decisionCount, int reservedCount, boolean lastApplySucceeded, DecisionResult lastDecision) {
        this.session = session;
        this.state = state;
        this.baselineReady = baselineReady;
        this.baselineBytes = baselineBytes;
        this.targetBytes = targetBytes;
        this.contextBytes = contextBytes;
        this.lastMinCache = lastMinCache;
        this.pressureLevel = pressureLevel;
        this.lastPressure = lastPressure;
        this.pressureSince = pressureSince;
        this.stableSince = stableSince;
        this.stableCount = stableCount;
        this.lastDemand = lastDemand;
        this.demandSince = demandSince;
        this.demandCount = demandCount;
        this.lastIncreaseTime = lastIncreaseTime;
        this.lastDecreaseTime = lastDecreaseTime;
        this.resourceLimited = resourceLimited;
        this.decisionCount = decisionCount;
        this.reservedCount = reservedCount;
        this.lastApplySucceeded = lastApplySucceeded;
        this.lastDecision = lastDecision;
    }
}
