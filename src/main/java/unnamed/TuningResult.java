package unnamed;

/**
 * A buffer tuning: whether it is automatic, the buffer sizes, why they were chosen, the profile
 * cap, whether live catch-up is on, the target latency (ms, -1 when none) and the bytes the media
 * needs.
 */
public final class TuningResult {
    public final boolean automatic;
    public final RequestOptions3 options;
    public final TuningReason reason;
    public final int cap;
    public final boolean liveCatchUp;
    public final long targetLatencyMs;
    public final long demandBytes;

    public TuningResult(boolean automatic, RequestOptions3 options, TuningReason reason, int cap, boolean liveCatchUp,
                        long targetLatencyMs, long demandBytes) {
        this.automatic = automatic;
        this.options = options;
        this.reason = reason;
        this.cap = cap;
        this.liveCatchUp = liveCatchUp;
        this.targetLatencyMs = targetLatencyMs;
        this.demandBytes = demandBytes;
    }
}
