/*
 * Holds a fixed record of a monitor's throttle state, its stall, throttle and drop counters, the
 * times of its last feedback, retry and probe, and three rates. Every field is final and set once
 * by the constructor, so a report stays unchanged after it is made.
 */
package unnamed;

/** A copy of a {@link BandwidthMonitor}'s state and rates, taken under its lock. */
public final class BandwidthReport {
    public final Session config;
    public final ThrottleState state;
    public final int stateCount;
    public final int stallCount;
    public final int throttleCount;
    public final int dropCount;
    /**
     * The constructor takes these times as given and neither checks nor converts them.
     */
    public final long stateSince;
    public final long lastFeedbackMs;
    public final long lastRetryMs;
    public final long lastProbeMs;
    public final boolean stabilized;
    public final long elapsedRate;
    public final long byteRate;
    public final long segmentRate;

    public BandwidthReport(Session config, ThrottleState state, int stateCount, int stallCount, int throttleCount, int dropCount, long stateSince, long lastFeedbackMs, long lastRetryMs, long lastProbeMs, boolean stabilized, long elapsedRate, long byteRate, long segmentRate) {
        this.config = config;
        this.state = state;
        this.stateCount = stateCount;
        this.stallCount = stallCount;
        this.throttleCount = throttleCount;
        this.dropCount = dropCount;
        this.stateSince = stateSince;
        this.lastFeedbackMs = lastFeedbackMs;
        this.lastRetryMs = lastRetryMs;
        this.lastProbeMs = lastProbeMs;
        this.stabilized = stabilized;
        this.elapsedRate = elapsedRate;
        this.byteRate = byteRate;
        this.segmentRate = segmentRate;
    }
}
