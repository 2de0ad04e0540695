package unnamed;

/**
 * What the buffer tracker saw: the last buffered duration, how many samples back it, and how fast
 * the buffer moved over the sampled window. Slopes are ms of buffer gained per second of wall
 * time, so a draining buffer has a negative slope.
 */
public final class BufferStats {
    public final long updatedAtMs;
    public final int sampleCount;
    public final long bufferLevelMs;
    public final long slope;
    public final long fastSlope;
    public final long slowSlope;
    public final long window;

    public BufferStats(long updatedAtMs, int sampleCount, long bufferLevelMs, long slope, long fastSlope, long slowSlope, long window) {
        this.updatedAtMs = updatedAtMs;
        this.sampleCount = sampleCount;
        this.bufferLevelMs = bufferLevelMs;
        this.slope = slope;
        this.fastSlope = fastSlope;
        this.slowSlope = slowSlope;
        this.window = window;
    }

    // No sample yet.
    public static BufferStats empty() {
        return new BufferStats(-1L, 0, 0L, 0L, 0L, 0L, 0L);
    }

    public boolean isValid() {
        return sampleCount > 0 && updatedAtMs >= 0L;
    }

    // A slope needs two samples some time apart.
    public boolean isTrendKnown() {
        return sampleCount >= 2 && window > 0L;
    }

    /**
     * Time until the buffer runs dry at the current slope, or -1 when the trend is unknown or the
     * buffer is not draining. For example, 6000 ms buffered at -500 ms/s gives 12000.
     */
    public long estimateTimeToEmptyMs() {
        if (!isTrendKnown() || slope >= 0L) {
            return -1L;
        }
        if (bufferLevelMs <= 0L) {
            return 0L;
        }
        return bufferLevelMs * 1000L / -slope;
    }
}
