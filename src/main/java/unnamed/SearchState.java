package unnamed;

/**
 * The state of one binary seek: the target, the byte range still searched and the times at its
 * ends, and the next position to try.
 */
public final class SearchState {
    public final long targetTimeUs;
    public final long seekSource;
    public long lowerTimeUs;
    public long upperTimeUs;
    public long lowerPosition;
    public long upperPosition;
    public long duration;
    public long estimatedPosition;

    public SearchState(long targetTimeUs, long seekSource, long lowerTimeUs, long lowerPosition, long upperTimeUs, long upperPosition) {
        this.targetTimeUs = targetTimeUs;
        this.seekSource = seekSource;
        this.lowerTimeUs = lowerTimeUs;
        this.lowerPosition = lowerPosition;
        this.upperTimeUs = upperTimeUs;
        this.upperPosition = upperPosition;
        // No frame size is known here, so the estimate is not backed off by one.
        this.duration = 0L;
        this.estimatedPosition = create(seekSource, lowerTimeUs, upperTimeUs, lowerPosition, upperPosition, duration);
    }

    /**
     * Estimates the byte position of target by linear interpolation between the two ends, then
     * backs off by one frame and a twentieth of the estimate so the search starts a little before
     * it. Stays within [lowerPosition, upperPosition - 1].
     */
    public static long create(long target, long lowerTime, long upperTime, long lowerPosition, long upperPosition, long approxBytesPerFrame) {
        if (lowerPosition + 1 >= upperPosition || lowerTime + 1 >= upperTime) {
            return lowerPosition;
        }
        long estimate = lowerPosition + (long) ((target - lowerTime) * ((float) (upperPosition - lowerPosition) / (upperTime - lowerTime)));
        long position = estimate - approxBytesPerFrame - estimate / 20;
        return Math.max(lowerPosition, Math.min(position, upperPosition - 1));
    }
}
