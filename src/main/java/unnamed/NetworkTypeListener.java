package unnamed;

/**
 * Told when the network type changes; the bandwidth meter then starts its estimate anew.
 */
public final class NetworkTypeListener {
    public final BandwidthEstimator meter;

    public NetworkTypeListener(BandwidthEstimator meter) {
        this.meter = meter;
    }
}
