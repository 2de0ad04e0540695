package unnamed;

/**
 * Indexes the segments of a representation: their count, the segment holding a time and the start
 * time of a segment, all in microseconds.
 */
public interface SegmentIndex {
    long getSegmentCount(long periodDurationUs);

    long getSegmentNum(long timeUs, long periodDurationUs);

    long getTimeUs(long segmentNum);
}
