package unnamed;

/**
 * The seek map of a stream read straight through from its start: it knows the duration but has
 * no seek points besides the start, so the player seeks by reopening the stream.
 */
public final class FixedRateSeekMap implements SeekMap {
    public final long startTimeUs;
    public final long durationUs;
    public final int kind;

    public FixedRateSeekMap(long startTimeUs, long durationUs, int kind) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.kind = kind;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        TimePosition start = new TimePosition(0L, 0L);
        return new SeekPoints(start, start);
    }
}
