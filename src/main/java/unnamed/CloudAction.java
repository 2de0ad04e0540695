package unnamed;

import com.tornerix.android.tv.gitcloud.drive.FileChange;
import com.tornerix.android.tv.gitcloud.provider.GitCloudProvider;
import com.tornerix.android.tv.gitcloud.provider.GitCloudProviders;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Kind 3 saves an edited text file: through the host's file API when it has one (replacing the
 * version named by sha), else as a pushed commit. The file's folder is listed again afterwards.
 */
public final class CloudAction implements CloudJob {
    public final int kind;
    public final CloudFragment fragment;
    public final String path;
    public final String sha;
    public final String text;

    public CloudAction(int kind, CloudFragment fragment, String path, String sha, String text) {
        this.kind = kind;
        this.fragment = fragment;
        this.path = path;
        this.sha = sha;
        this.text = text;
    }

    @Override
    public void run() {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        GitCloudProvider provider = GitCloudProviders.get(fragment.providerId);
        if (provider.capabilities().contentsWrite) {
            provider.writeFile(fragment.account, fragment.repoOwner(), fragment.repo, fragment.repo.defaultBranch, path, data, sha, "update: " + path);
        } else {
            ArrayList<FileChange> changes = new ArrayList<>();
            changes.add(new FileChange(path, data));
            fragment.stageChanges(changes);
        }
        fragment.openFolder(CloudFragment.parentPath(path), path);
    }
}
