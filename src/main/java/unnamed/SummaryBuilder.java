/*
 * Tallies a list of action results into counts of total, failed, skipped, succeeded and deleted
 * items, and build packages the counts and the list.
 */
package unnamed;

import java.util.ArrayList;

public final class SummaryBuilder {
    public int deleted;
    public int failed;
    public Object list;
    public int skipped;
    public int succeeded;
    public int total;

    public SummaryBuilder() {
        this.list = new ArrayList<>();
    }

    public void addItem(final ActionResult actionResult) {
        ((ArrayList) this.list).add(actionResult);
        this.total++;
        // A null result, a result not marked success, or one whose status is "failed" counts only
        // as failed.
        if (actionResult == null || !actionResult.success || "failed".equals(actionResult.status)) {
            this.failed++;
            return;
        }
        if ("skipped".equals(actionResult.status)) {
            this.skipped++;
            return;
        }
        // Success adds the result's code when it is positive and 1 otherwise; for example, code 3
        // adds 3 and code 0 adds 1.
        this.succeeded += actionResult.code > 0 ? actionResult.code : 1;
        if ("created".equals(actionResult.status)) {
            return;
        }
        if ("updated".equals(actionResult.status)) {
        }
        // Deleted results also add their code to deleted; for example, code 3 adds 3 to both
        // succeeded and deleted, while code 0 adds 1 to succeeded and 0 to deleted.
        if ("deleted".equals(actionResult.status)) {
            this.deleted += actionResult.code;
        }
    }

    public ColorInfo build() {
        // The argument order is total, succeeded, deleted, list, skipped, failed.
        return new ColorInfo(this.total, this.succeeded, this.deleted, (ArrayList) this.list, this.skipped, this.failed);
    }

    /**
     * Leaves every field at its default, including list, which stays null.
     */
    public SummaryBuilder(final int ignored) {
    }
}
