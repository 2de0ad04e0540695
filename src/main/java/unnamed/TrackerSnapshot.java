/*
 * Holds one final field per tracker value, each set once by the constructor from the parameter of
 * the same name and never changed after.
 */
package unnamed;

/** A copy of a {@link ConnectionStateTracker}'s fields, taken under its lock. */
public final class TrackerSnapshot {
    public final Session network;
    public final TrackerState state;
    public final ConstraintLevel backoffPolicy;
    public final long primaryBudget;
    public final long secondaryBudget;
    public final boolean meteredAllowed;
    public final boolean roamingAllowed;
    public final long lastRevision;
    public final long lastSampleTime;
    public final ResourceSeverity networkType;
    public final NetworkType networkCost;
    public final long throttleStartTime;
    public final long firstTrafficTime;
    public final int trafficCount;
    public final long lastRecoveryTime;
    public final int updateCount;
    public final int reschedulePenalty;
    public final MediaRequestConfig lastDecision;

    /**
     * Arguments are positional and many share a type: the seven longs, the three ints and the two
     * booleans would each compile in any order among themselves, so a caller must pass them in
     * exactly this order to fill the right fields.
     */
    public TrackerSnapshot(Session network, TrackerState state, ConstraintLevel backoffPolicy, long primaryBudget, long secondaryBudget,
                           boolean meteredAllowed, boolean roamingAllowed, long lastRevision, long lastSampleTime, ResourceSeverity networkType,
                           NetworkType networkCost, long throttleStartTime, long firstTrafficTime, int trafficCount, long lastRecoveryTime,
                           int updateCount, int reschedulePenalty, MediaRequestConfig lastDecision) {
        // Assigned in parameter order; each field takes the argument of the same name, with no
        // checks or defaults, so a null argument stays null.
        this.network = network;
        this.state = state;
        this.backoffPolicy = backoffPolicy;
        this.primaryBudget = primaryBudget;
        this.secondaryBudget = secondaryBudget;
        this.meteredAllowed = meteredAllowed;
        this.roamingAllowed = roamingAllowed;
        this.lastRevision = lastRevision;
        this.lastSampleTime = lastSampleTime;
        this.networkType = networkType;
        this.networkCost = networkCost;
        this.throttleStartTime = throttleStartTime;
        this.firstTrafficTime = firstTrafficTime;
        this.trafficCount = trafficCount;
        this.lastRecoveryTime = lastRecoveryTime;
        this.updateCount = updateCount;
        this.reschedulePenalty = reschedulePenalty;
        this.lastDecision = lastDecision;
    }
}
