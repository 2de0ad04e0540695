package unnamed;

/** Estimates the available bandwidth in bits per second and the network latency in microseconds. */
public interface BandwidthMeter {
    long getBitrateEstimate();

    long getLatencyEstimate();
}
