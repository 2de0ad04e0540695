package unnamed;

import com.tornerix.android.tv.gitcloud.GitCloudPaths;
import com.tornerix.android.tv.gitcloud.GitRepo;
import com.tornerix.android.tv.gitcloud.provider.GitCloudProviders;

/**
 * Kind 2 deletes a repository on the host, removes its local worktree and lists the account's
 * repositories again.
 */
public final class RepoTask implements CloudJob {
    public final CloudFragment fragment;
    public final GitRepo repo;
    public final int kind;

    public RepoTask(CloudFragment fragment, GitRepo repo, int kind) {
        this.fragment = fragment;
        this.repo = repo;
        this.kind = kind;
    }

    @Override
    public void run() {
        GitCloudProviders.get(fragment.providerId).deleteRepo(fragment.account, fragment.getToken(), repo);
        ViewFinder.delete(GitCloudPaths.worktree(fragment.account, repo));
        new GitCloudWorker(fragment, 2).run();
    }
}
