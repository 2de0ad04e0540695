package unnamed;

/**
 * A holder shared by settings and player statistics: the view and source it presents, the
 * profile and store it reads, and the two filter stages of a loudness limiter.
 */
public final class SettingsPresenter {
    public Object view;
    public Object source;
    public Object profile;
    public Object store;
    public Object firstStage;
    public Object secondStage;

    public SettingsPresenter() {
    }

    // The voice cleaner of a microphone or track stream at sampleRate: a high-pass at 80 Hz drops
    // hum and rumble, then a low-pass at 2 kHz drops hiss above the sung pitches.
    public SettingsPresenter(double sampleRate) {
        this.firstStage = new SampleFilter(true, sampleRate, 80.0);
        this.secondStage = new SampleFilter(false, sampleRate, 2000.0);
    }

    /**
     * Counts a decode outcome against the spec and decoder in the store (profile and store must be
     * a PlayerProfile and a DecodeStore): code 3 is a session that ended before its first frame.
     */
    public final void report(MediaSpec spec, DecoderKind kind, int code, long now) {
        DecodeStore decodeStore = (DecodeStore) this.store;
        CommitResult result;
        synchronized (decodeStore) {
            if (!DecodeStore.accepts(spec, kind, now)) {
                return;
            }
            decodeStore.expire(now);
            DecodeStats old = decodeStore.entries.get(new DecodeKey(spec, kind));
            if (old == null) {
                decodeStore.prune(now);
            }
            result = decodeStore.commit(new DecodeStats(1, spec, kind, DecodeStore.normalize(old == null ? 0 : old.score - 1),
                    old == null ? 0 : old.hits, (old == null ? 0 : old.misses) + 1, old == null ? 0 : old.errors,
                    old == null ? 0L : old.totalMs, old == null || old.firstCode < 0 ? code : old.firstCode, code,
                    old == null || old.firstAtMs < 0L ? now : old.firstAtMs, now, old == null ? 0 : old.skips,
                    old == null ? 0 : old.stalls, old == null ? DecodeReason.NONE : old.reason, now));
        }
        log("report", spec, kind, result.entry);
    }

    // Logs a store change of the learnt decode stats.
    public static void log(String event, MediaSpec spec, DecoderKind kind, DecodeStats entry) {
        com.github.catvod.crawler.SpiderDebug.log("ijk-runtime", "event=%s decoder=%s spec=%s committed=%s", event, kind, spec, entry != null);
    }
}
