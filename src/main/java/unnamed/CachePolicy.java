package unnamed;

/**
 * How much a cache or buffer setting is at risk, from NONE to CRITICAL. Each level carries the
 * least start and rebuffer buffer (width and height, ms) it asks for.
 */
public enum CachePolicy {
    NONE(0, 0), GUARDED(2500, 5000), CAUTION(3000, 6000), HIGH(5000, 10000), CRITICAL(8000, 15000);

    public final Dimension bufferTarget;

    CachePolicy(int startMs, int rebufferMs) {
        this.bufferTarget = new Dimension(startMs, rebufferMs);
    }
}
