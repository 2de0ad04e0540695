package unnamed;

/** Pairs a total bitrate with the bitrate allocated to one selection at that total. */
public final class BandwidthPoint {
    public final long totalBitrate;
    public final long allocatedBitrate;

    public BandwidthPoint(long totalBitrate, long allocatedBitrate) {
        this.totalBitrate = totalBitrate;
        this.allocatedBitrate = allocatedBitrate;
    }
}
