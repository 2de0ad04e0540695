package unnamed;

import java.util.List;

/**
 * The summary of a run of actions: how many there were, how many succeeded, were deleted, skipped
 * or failed, and the results themselves in order.
 */
public final class ColorInfo {
    public final int total;
    public final int succeeded;
    public final int deleted;
    public final List results;
    public final int skipped;
    public final int failed;

    public ColorInfo(int total, int succeeded, int deleted, List results, int skipped, int failed) {
        this.total = total;
        this.succeeded = succeeded;
        this.deleted = deleted;
        this.results = results;
        this.skipped = skipped;
        this.failed = failed;
    }
}
