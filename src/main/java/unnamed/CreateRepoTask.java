/*
 * Creates a repository for the fragment's provider, account and token, then posts a
 * RepoDetailUpdater with the new repository and the value 1 so the fragment shows it.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.gitcloud.GitRepo;
import com.tornerix.android.tv.gitcloud.provider.GitCloudProviders;

/**
 * Creates a repository of the account (private or public) and opens it.
 */
public final class CreateRepoTask implements CloudJob {
    public final CloudFragment fragment;
    public final String name;
    public final boolean isPrivate;

    public CreateRepoTask(CloudFragment fragment, String name, boolean isPrivate) {
        this.fragment = fragment;
        this.name = name;
        this.isPrivate = isPrivate;
    }

    @Override
    public void run() {
        // An exception thrown here ends run before the update is posted.
        GitRepo repo = GitCloudProviders.get(fragment.providerId).createRepo(fragment.account, fragment.getToken(), name, isPrivate);
        App.post(new RepoDetailUpdater(fragment, repo, 1));
    }
}
