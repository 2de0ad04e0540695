package unnamed;

import java.util.List;

/**
 * Kind 1 shows the repositories listed for the account, with the filter emptied.
 */
public final class RepoListTask implements Runnable {
    public final CloudFragment fragment;
    public final List repos;
    public final int kind;

    public RepoListTask(CloudFragment fragment, List repos, int kind) {
        this.fragment = fragment;
        this.repos = repos;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) return;
        fragment.repoQuery = "";
        new ItemListUpdater(fragment, repos, "").run();
    }
}
