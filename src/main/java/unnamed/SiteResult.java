package unnamed;

/**
 * A loaded web extension or user script: the entry and when its script runs.
 */
public final class SiteResult {
    public final SiteRequest entry;
    public final String runAt;

    public SiteResult(SiteRequest entry, String runAt) {
        this.entry = entry;
        this.runAt = runAt;
    }
}
