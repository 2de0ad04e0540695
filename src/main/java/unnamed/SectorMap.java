package unnamed;

/**
 * Where a DVD cell can be entered: for each VOBU start, its byte offset from the cell start and its
 * time in microseconds; duration is the cell's length in microseconds.
 */
public final class SectorMap {
    public final long durationUs;
    public final long[] offsets;
    public final long[] timesUs;

    public SectorMap(long durationUs, long[] offsets, long[] timesUs) {
        this.durationUs = durationUs;
        this.offsets = offsets;
        this.timesUs = timesUs;
    }
}
