package unnamed;

/**
 * Makes the data sources for a part of a disc image: length bytes from byte start of a file whose
 * data lies in the given extents (byte offsets and lengths in the image). Reading goes through the
 * image's own source factory; alignToPackets tells the range was aligned to 192-byte M2TS packets.
 */
public final class ExtentSourceFactory implements ProcessingContext {
    public final ProcessingContext upstream;
    public final long[] extentOffsets;
    public final long[] extentLengths;
    public final long start;
    public final long length;
    public final boolean alignToPackets;

    public ExtentSourceFactory(ProcessingContext upstream, long[] extentOffsets, long[] extentLengths, long start,
            long length, boolean alignToPackets) {
        this.upstream = upstream;
        this.extentOffsets = extentOffsets;
        this.extentLengths = extentLengths;
        this.start = start;
        this.length = length;
        this.alignToPackets = alignToPackets;
    }

    @Override
    public DataSource3 createDataSource() {
        return upstream.createDataSource();
    }
}
