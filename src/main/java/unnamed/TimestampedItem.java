package unnamed;

/**
 * The playback record of one media on one kind of endpoint: how many sessions, failures, stalls
 * and retries it had, how long and how many frames were played or dropped, its bitrates, how the
 * last session ended, and when the record was written (timestamp, ms).
 */
public final class TimestampedItem {
    public final int id;
    public final MediaSpec media;
    public final AddressScope endpoint;
    public final int sessions;
    public final int failures;
    public final int stalls;
    public final int retries;
    public final long durationMs;
    public final int frames;
    public final int dropped;
    public final long rebufferMs;
    public final long startedAt;
    public final int peakBitrate;
    public final int lowBitrate;
    public final SessionOutcome reason;
    public final long timestamp;
    // The playback window of a running session: it has started when startTime > 0 and not ended
    // while endTime is 0.
    public long startTime;
    public long endTime;
    public PlayerEngine engine;

    public TimestampedItem(int id, MediaSpec media, AddressScope endpoint, int sessions, int failures, int stalls, int retries, long durationMs, int frames, int dropped, long rebufferMs, long startedAt, int peakBitrate, int lowBitrate, SessionOutcome reason, long timestamp) {
        this.id = id;
        this.media = media;
        this.endpoint = endpoint;
        this.sessions = sessions;
        this.failures = failures;
        this.stalls = stalls;
        this.retries = retries;
        this.durationMs = durationMs;
        this.frames = frames;
        this.dropped = dropped;
        this.rebufferMs = rebufferMs;
        this.startedAt = startedAt;
        this.peakBitrate = peakBitrate;
        this.lowBitrate = lowBitrate;
        this.reason = reason;
        this.timestamp = timestamp;
    }

    // A record is kept only with a valid media, known parts and no negative count or time.
    public boolean isValid() {
        return this.media != null && this.media.isValid() && this.endpoint != null && this.reason != null
                && this.sessions >= 0 && this.failures >= 0 && this.stalls >= 0 && this.retries >= 0
                && this.durationMs >= 0 && this.frames >= 0 && this.dropped >= 0 && this.rebufferMs >= 0
                && this.startedAt >= 0 && this.peakBitrate >= 0 && this.lowBitrate >= 0 && this.timestamp > 0;
    }
}
