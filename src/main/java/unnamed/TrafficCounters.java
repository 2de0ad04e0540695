package unnamed;

/** Traffic counters of the app read at one moment: bytes and segments sent and received, and the time counted. */
public final class TrafficCounters {
    public final long bytesSent;
    public final long bytesReceived;
    public final long segmentsSent;
    public final long segmentsReceived;
    public final long elapsedMs;

    public TrafficCounters(long bytesSent, long bytesReceived, long segmentsSent, long segmentsReceived, long elapsedMs) {
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
        this.segmentsSent = segmentsSent;
        this.segmentsReceived = segmentsReceived;
        this.elapsedMs = elapsedMs;
    }

    public long getElapsedMs() {
        return this.elapsedMs;
    }
}
