package unnamed;

/**
 * The rebuffer setting learnt for an endpoint: whether a row was found, the rebuffer target (ms),
 * whether the last observation raised it, how many observations it rests on, and its risk.
 */
public final class RebufferPolicy {
    public final boolean found;
    public final int mode;
    public final int flag;
    public final int limit;
    public final RiskLevel risk;

    public RebufferPolicy(boolean found, int mode, int flag, int limit, RiskLevel risk) {
        this.found = found;
        this.mode = mode;
        this.flag = flag;
        this.limit = limit;
        this.risk = risk;
    }
}
