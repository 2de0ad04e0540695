/*
 * Accumulates timing and byte counts for one segment and turns them into an END SegmentEvent on
 * flush.
 */
package unnamed;

public final class SegmentTracker {
    public String tag;
    public long sessionId;
    public long generationId;
    public SegmentListener listener;
    public long startTimeMs;
    public long endTimeMs;
    public long bytesRequested;
    public long bytesCached;
    public long durationMs;

    public final synchronized boolean isReady() {
        return this.startTimeMs > 0 && this.endTimeMs >= 0;
    }

    public final synchronized long getStartTimeMs() {
        return this.startTimeMs;
    }

    /**
     * Uses the same startTimeMs and endTimeMs condition as isReady. After emitting, endTimeMs
     * returns to -1 while startTimeMs stays, so a repeat flush returns null until endTimeMs is set
     * again.
     */
    public final SegmentEvent flush(PreloadStatus status) {
        if (this.startTimeMs <= 0 || this.endTimeMs < 0) {
            return null;
        }
        SegmentEvent event = new SegmentEvent(SegmentEventType.END, this.startTimeMs, this.endTimeMs, this.bytesRequested, this.bytesCached, this.durationMs, status);
        this.endTimeMs = -1;
        this.bytesRequested = -1;
        this.bytesCached = 0;
        this.durationMs = 0;
        return event;
    }
}
