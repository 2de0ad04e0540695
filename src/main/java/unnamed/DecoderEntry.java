package unnamed;

/**
 * What was learnt about one decoder key: runs that worked (hits) and failed (misses), stalls and
 * rebuffers, the time span and bitrates seen, and why the last run ended.
 */
public final class DecoderEntry {
    public final int version;
    public final DecoderKey key;
    public final int hits;
    public final int misses;
    public final int stalls;
    public final int rebuffers;
    public final long startMs;
    public final long endMs;
    public final int minBitrate;
    public final int maxBitrate;
    public final int samples;
    public final ExitReason reason;
    public final long updatedAt;

    public DecoderEntry(int version, DecoderKey key, int hits, int misses, int stalls, int rebuffers, long startMs, long endMs, int minBitrate, int maxBitrate, int samples, ExitReason reason, long updatedAt) {
        this.version = version;
        this.key = key;
        this.hits = Math.max(0, hits);
        this.misses = Math.max(0, misses);
        this.stalls = Math.max(0, stalls);
        this.rebuffers = Math.max(0, rebuffers);
        this.startMs = startMs;
        this.endMs = endMs;
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
        this.samples = Math.max(0, samples);
        this.reason = reason == null ? ExitReason.COMPLETED : reason;
        this.updatedAt = updatedAt;
    }

    public boolean isValid() {
        return key != null && key.isValid() && updatedAt > 0L;
    }
}
