package unnamed;

/** One segment to download: its start time in microseconds and what to load. Sorted by start time. */
public final class DownloadSegment implements Comparable<DownloadSegment> {
    public final long startTimeUs;
    public final LoadSpec spec;

    public DownloadSegment(long startTimeUs, LoadSpec spec) {
        this.startTimeUs = startTimeUs;
        this.spec = spec;
    }

    @Override
    public int compareTo(DownloadSegment other) {
        return Long.compare(startTimeUs, other.startTimeUs);
    }
}
