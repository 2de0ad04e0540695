package unnamed;

/**
 * What to exclude after a load error and for how long: type 1 excludes the location, 2 the track.
 */
public final class FallbackDecision {
    public final int type;
    public final long durationMs;

    public FallbackDecision(int type, long durationMs) {
        this.type = type;
        this.durationMs = durationMs;
    }
}
