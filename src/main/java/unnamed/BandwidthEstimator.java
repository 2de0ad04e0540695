/*
 * Holds bandwidth-meter state plus two computations. initialBitrateEstimate maps a network type to
 * one of media3's default starting bitrates. update smooths each new estimate's level and sample
 * into running values, then clears the estimate's gain and ratio when its values sit below
 * thresholds built from those running values. Because update reads and writes sampleCount,
 * smoothedC and smoothedD, one instance should follow one ordered stream of samples.
 */
package unnamed;

public final class BandwidthEstimator {

    // The bandwidth meter part: the network type and country the estimate is for, the estimate
    // (bits/s), the open streams and the current sampling window, and the listeners told of each
    // sample.
    public android.content.Context context;
    public boolean resetOnNetworkTypeChange;
    public final androidx.media3.common.util.Clock clock = androidx.media3.common.util.Clock.DEFAULT;
    public final BandwidthEvents events = new BandwidthEvents();
    public final WeightedSamples percentile = new WeightedSamples();
    public int networkType;
    public String countryCode;
    public long bitrateEstimate = androidx.media3.exoplayer.upstream.DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE;
    public long lastReportedBitrateEstimate;
    public int streamCount;
    public long sampleStartTimeMs;
    public long sampleBytesTransferred;
    public long totalBytesTransferred;
    public long totalElapsedTimeMs;

    // media3's default first estimate for the network type (wifi 2, 2G 3, 3G 4, 4G 5, 5G NSA 9,
    // 5G SA 10), for a middle-ranked country; other types get the overall default.
    public long initialBitrateEstimate(int networkType) {
        java.util.List<Long> estimates;
        switch (networkType) {
            case 2: estimates = androidx.media3.exoplayer.upstream.DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI; break;
            case 3: estimates = androidx.media3.exoplayer.upstream.DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_2G; break;
            case 4: estimates = androidx.media3.exoplayer.upstream.DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_3G; break;
            case 5: estimates = androidx.media3.exoplayer.upstream.DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_4G; break;
            case 9: estimates = androidx.media3.exoplayer.upstream.DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_NSA; break;
            case 10: estimates = androidx.media3.exoplayer.upstream.DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_SA; break;
            default: return androidx.media3.exoplayer.upstream.DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE;
        }
        // size()/2 is the middle entry, e.g. index 2 of a five-entry list.
        return estimates.get(estimates.size() / 2);
    }

    /**
     * Counts update calls; the first 23 calls use the smaller warm-up margins.
     */
    public int sampleCount;
    /**
     * Running levels of estimate.level and of update's sample argument; because they start at 0,
     * smooth adopts the first positive value whole.
     */
    public double smoothedC;
    public double smoothedD;

    public static double smooth(double currentValue, double sample, double transitionRatio)
    {
        // Non-positive samples are ignored. Otherwise a falling sample closes 18% of the gap, and
        // a rising one closes 3.5% when the transition ratio is below 0.2 and 0.6% from 0.2 up:
        // level 1.0 with sample 0.5 gives 0.91, and with sample 2.0 at ratio 0.1 gives 1.035.
        if (sample <= 0) return currentValue;
        if (currentValue <= 0) return sample;
        double attackRate = sample < currentValue ? 0.18 : (transitionRatio < 0.2 ? 0.035 : 0.006);
        return currentValue + (sample - currentValue) * attackRate;
    }

    public final PageData update(PageData estimate, double sample)
    {
        boolean nearThreshold = false;

        double sampleC = estimate.level;
        double transitionRatio = estimate.ratio;
        this.sampleCount = this.sampleCount + 1;
        this.smoothedC = smooth(this.smoothedC, sampleC, transitionRatio);
        this.smoothedD = smooth(this.smoothedD, sample, transitionRatio);
        boolean isWarmingUp = this.sampleCount < 24;
        double warmupMargin = isWarmingUp ? 1.08 : 1.32;
        // Thresholds use levels that already include this sample, with floors of 0.006 and 0.012
        // when those levels are small.
        double referenceThreshold = Math.max(0.006, this.smoothedC * warmupMargin);
        double estimateThreshold = Math.max(0.012, this.smoothedD * (isWarmingUp ? 1.05 : 1.18));
        boolean belowThresholds = sampleC < referenceThreshold && sample < estimateThreshold;
        double priorTransitionRatio = estimate.ratio;
        if (!belowThresholds)
        {
            // A prior ratio under 0.12 with the level under 1.15 times the reference threshold
            // also counts as below, e.g. threshold 0.1 and level 0.11.
            if (priorTransitionRatio < 0.12 && sampleC < referenceThreshold * 1.15)
            {
                nearThreshold = true;
            }
        }
        if (belowThresholds || nearThreshold)
        {
            return new PageData(estimate.id, 0, sample, 0);
        }
        return new PageData(estimate.id, estimate.gain, sample, priorTransitionRatio);
    }
}
