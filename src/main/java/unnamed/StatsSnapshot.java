/*
 * Holds eleven values that are all set once in the constructor and never change afterwards, so a
 * reader sees one consistent state. Each argument is stored exactly as given.
 */
package unnamed;

/** A copy of a {@link PlayerStatsTracker}'s state, taken under its lock. */
public final class StatsSnapshot {
    public final Session session;
    public final boolean enabled;
    public final DecoderKind mode;
    /**
     * Only the reference to the set is kept. The snapshot stays fixed only if no one changes that
     * set later.
     */
    public final java.util.Set pendingModes;
    public final String spec;
    public final int renderCount;
    public final boolean started;
    public final boolean active;
    public final boolean hasError;
    public final boolean ended;
    public final boolean pending;

    public StatsSnapshot(Session session, boolean enabled, DecoderKind mode, java.util.Set pendingModes, String spec, int renderCount, boolean started, boolean active, boolean hasError, boolean ended, boolean pending) {
        this.session = session;
        this.enabled = enabled;
        this.mode = mode;
        this.pendingModes = pendingModes;
        this.spec = spec;
        this.renderCount = renderCount;
        this.started = started;
        this.active = active;
        this.hasError = hasError;
        this.ended = ended;
        this.pending = pending;
    }
}
