package unnamed;

/**
 * The outcome of the automatic play cache decision: whether it applies, the action, the reason,
 * the throughput to bitrate ratio in thousandths (0 when not computed) and the inputs it used.
 */
public final class CacheDecision {
    public final boolean applies;
    public final CacheAction action;
    public final CacheReason reason;
    public final long ratio;
    public final CacheInputs inputs;

    public CacheDecision(boolean applies, CacheAction action, CacheReason reason, long ratio, CacheInputs inputs) {
        this.applies = applies;
        this.action = action;
        this.reason = reason;
        this.ratio = ratio;
        this.inputs = inputs;
    }
}
