package unnamed;

/** The timestamp adjuster of a transport stream. */
public final class yy4 extends TimestampAdjuster {
    public yy4(long firstSampleTimestampUs) {
        super(firstSampleTimestampUs);
    }
}
