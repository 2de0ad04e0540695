package unnamed;

/** What track selections are made with: the bandwidth estimate, the period and its timeline. */
public final class ResolveContext {
    public final BandwidthMeter bandwidthMeter;
    public final PeriodId periodId;
    public final ExpiryPolicy timeline;

    public ResolveContext(BandwidthMeter bandwidthMeter, PeriodId periodId, ExpiryPolicy timeline) {
        this.bandwidthMeter = bandwidthMeter;
        this.periodId = periodId;
        this.timeline = timeline;
    }
}
