package unnamed;

/**
 * How the detail loads of one site went: when the last one ended, how long it took (ms), and how
 * many gave titles or none.
 */
public final class SiteStats {
    public long lastTime;
    public long cost;
    public int successCount;
    public int failureCount;
}
