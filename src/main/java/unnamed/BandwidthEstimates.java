package unnamed;

/** Per-second rates over the sample window; Long.MIN_VALUE when a rate is unknown. */
public final class BandwidthEstimates {
    public final long elapsedRate;
    public final long byteRate;
    public final long segmentRate;

    public BandwidthEstimates(long elapsedRate, long byteRate, long segmentRate) {
        this.elapsedRate = elapsedRate;
        this.byteRate = byteRate;
        this.segmentRate = segmentRate;
    }
}
