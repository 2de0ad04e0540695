package unnamed;

import com.tornerix.android.tv.gitcloud.drive.FileChange;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates new files in the open folder: each change's path is a name there. The changes are pushed
 * as one commit and the folder is listed again.
 */
public final class CreateFilesTask implements CloudJob {
    public final CloudFragment fragment;
    public final List changes;

    public CreateFilesTask(CloudFragment fragment, List changes) {
        this.fragment = fragment;
        this.changes = changes;
    }

    @Override
    public void run() {
        ArrayList<FileChange> placed = new ArrayList<>();
        for (FileChange change : (List<FileChange>) changes) {
            placed.add(new FileChange(CloudFragment.joinPath(fragment.currentPath, CloudFragment.sanitizeName(change.path)), change.data));
        }
        fragment.stageChanges(placed);
        fragment.openFolder(fragment.currentPath, placed.isEmpty() ? null : placed.get(0).path);
    }
}
