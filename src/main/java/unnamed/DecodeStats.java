/*
 * An immutable record of what was learnt for one media spec and decoder pair; the constructor
 * stores every value as given, without checks.
 */
package unnamed;

/** Learnt decode stats of one media spec and decoder; -1 marks an unset code or time. */
public final class DecodeStats {
    public final int version;
    /**
     * Together with kind this forms the DecodeKey that DecodeStore.commit files the stats under,
     * so a later commit for the same pair replaces them.
     */
    public final MediaSpec spec;
    public final DecoderKind kind;
    public final int score;
    public final int hits;
    public final int misses;
    public final int errors;
    public final long totalMs;
    public final int firstCode;
    public final int lastCode;
    public final long firstAtMs;
    public final long lastAtMs;
    public final int skips;
    public final int stalls;
    public final DecodeReason reason;
    /**
     * DecodeStore.expire drops the entry once now is 30 days past this, and prune removes the
     * smallest value first.
     */
    public final long updatedAtMs;

    public DecodeStats(int version, MediaSpec spec, DecoderKind kind, int score, int hits, int misses, int errors, long totalMs, int firstCode, int lastCode, long firstAtMs, long lastAtMs, int skips, int stalls, DecodeReason reason, long updatedAtMs) {
        this.version = version;
        this.spec = spec;
        this.kind = kind;
        this.score = score;
        this.hits = hits;
        this.misses = misses;
        this.errors = errors;
        this.totalMs = totalMs;
        this.firstCode = firstCode;
        this.lastCode = lastCode;
        this.firstAtMs = firstAtMs;
        this.lastAtMs = lastAtMs;
        this.skips = skips;
        this.stalls = stalls;
        this.reason = reason;
        this.updatedAtMs = updatedAtMs;
    }
}
