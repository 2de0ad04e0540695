/*
 * Runs one git cloud provider request for a CloudFragment and hands the result to an updater
 * through App.post. Mode 0 calls listUserRepos, mode 1 calls searchRepos, and any other mode calls
 * getRepo, each with query as the last argument.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.gitcloud.GitRepo;
import com.tornerix.android.tv.gitcloud.provider.GitCloudProviders;

import java.util.List;

public final class RepoFetchTask implements CloudJob {
    public final int mode;
    public final CloudFragment fragment;
    public final String query;

    public RepoFetchTask(CloudFragment fragment, String query, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final void run() {
        // Each branch resolves the provider from fragment.providerId and passes the fragment's
        // token and user name. The request itself runs inside run; only the result object is
        // posted.
        switch (mode) {
            case 0: {
                List<GitRepo> repos = GitCloudProviders.get(fragment.providerId).listUserRepos(fragment.getToken(), fragment.getUserName(), query);
                App.post(new ItemListUpdater(fragment, repos, query));
                break;
            }

            case 1: {
                List<GitRepo> repos = GitCloudProviders.get(fragment.providerId).searchRepos(fragment.getToken(), fragment.getUserName(), query);
                // Search results go to a SearchResultsUpdater built with code 2, kept apart from
                // the plain listing path above.
                App.post(new SearchResultsUpdater(fragment, repos, 2));
                break;
            }

            default: {
                GitRepo repo = GitCloudProviders.get(fragment.providerId).getRepo(fragment.getToken(), fragment.getUserName(), query);
                // A single repository, not a list, is posted to a RepoDetailUpdater built with
                // code 1.
                App.post(new RepoDetailUpdater(fragment, repo, 1));
                break;
            }
        }
    }
}
