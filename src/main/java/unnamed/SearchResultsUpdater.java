/*
 * Swaps a repository fragment's shown list for a search's results when run, then shows an error
 * message if the search found none.
 */
package unnamed;

import java.util.List;

/**
 * Kind 2 shows the repositories a search found in place of the listed ones.
 */
public final class SearchResultsUpdater implements Runnable {
    public final CloudFragment fragment;
    public final List repos;
    public final int kind;

    public SearchResultsUpdater(CloudFragment fragment, List repos, int kind) {
        this.fragment = fragment;
        this.repos = repos;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A fragment no longer attached is left alone, so results that arrive late change nothing.
        if (!fragment.isAdded()) return;
        fragment.shownItems.clear();
        fragment.shownItems.addAll(repos);
        fragment.refreshShownItems();
        if (repos.isEmpty()) fragment.showError("没有找到仓库");
    }
}
