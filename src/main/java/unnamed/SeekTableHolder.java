package unnamed;

/**
 * The fixed bounds of a binary seek: the time converter, the first and last byte positions of the
 * searched data, the duration and the times at those two positions.
 */
public final class SeekTableHolder {
    public final SeekSourceInfo source;
    public final long lowerPosition;
    public final long upperPosition;
    public final long durationUs;
    public final long lowerTimeUs;
    public final long upperTimeUs;

    public SeekTableHolder(SeekSourceInfo source, long startPosition, long endPosition, long durationUs, long floorTimeUs, long ceilingTimeUs) {
        this.source = source;
        this.lowerPosition = startPosition;
        this.upperPosition = endPosition;
        this.durationUs = durationUs;
        this.lowerTimeUs = floorTimeUs;
        this.upperTimeUs = ceilingTimeUs;
    }
}
