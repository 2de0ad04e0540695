package unnamed;

import com.tornerix.android.tv.gitcloud.GitRepo;

/**
 * Kind 1 opens the repository that was fetched or created, once the job that got it has ended.
 */
public final class RepoDetailUpdater implements Runnable {
    public final CloudFragment fragment;
    public final GitRepo repo;
    public final int kind;

    public RepoDetailUpdater(CloudFragment fragment, GitRepo repo, int kind) {
        this.fragment = fragment;
        this.repo = repo;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The job that fetched it still runs; the repository opens when it has ended (CloudTask).
        fragment.openedRepo = repo;
    }
}
