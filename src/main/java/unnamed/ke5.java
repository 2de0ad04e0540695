package unnamed;

/**
 * Index of the segments of one DASH representation, under the short names its users call:
 * s segment number at a time, a start time of a segment, d duration of a segment, i the segment's
 * address, A first segment number, g first available one, D segment count, E available count, h
 * time the next segment becomes available, y whether the index lists its segments explicitly.
 * Times are in microseconds.
 */
public interface ke5 {
    long s(long timeUs, long periodDurationUs);

    long a(long segmentNum);

    long d(long segmentNum, long periodDurationUs);

    RangedUri i(long segmentNum);

    long A();

    long g(long periodDurationUs, long nowUnixTimeUs);

    long D(long periodDurationUs);

    long E(long periodDurationUs, long nowUnixTimeUs);

    long h(long periodDurationUs, long nowUnixTimeUs);

    boolean y();
}
