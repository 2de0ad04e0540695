package unnamed;

/** An event of a preloaded segment: its kind, start and end times (ms), the bytes asked for and cached, its duration (ms) and the preload status. */
public final class SegmentEvent {
    public final SegmentEventType type;
    public final long startTimeMs;
    public final long endTimeMs;
    public final long bytesRequested;
    public final long bytesCached;
    public final long durationMs;
    public final PreloadStatus status;

    public SegmentEvent(SegmentEventType type, long startTimeMs, long endTimeMs, long bytesRequested, long bytesCached, long durationMs, PreloadStatus status) {
        this.type = type;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.bytesRequested = bytesRequested;
        this.bytesCached = bytesCached;
        this.durationMs = durationMs;
        this.status = status;
    }
}
