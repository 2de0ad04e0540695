package unnamed;

import com.tornerix.android.tv.gitcloud.GitFile;
import com.tornerix.android.tv.gitcloud.GitFileContent;
import com.tornerix.android.tv.gitcloud.GitRepo;

/**
 * Hands the end of a git cloud job back to the fragment on the UI thread. Kind 3: the job
 * succeeded, so the status line is cleared. Kind 4: the job is over either way, so the progress
 * bar goes away (a failure text stays) and the next job may start. Kind 12: a file was loaded for
 * editing and the editor opens.
 */
public final class CloudTask implements Runnable {
    public final int kind;
    public final CloudFragment fragment;
    public final GitFile file;
    public final GitFileContent content;

    public CloudTask(CloudFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.file = null;
        this.content = null;
    }

    public CloudTask(int kind, CloudFragment fragment, GitFile file, GitFileContent content) {
        this.kind = kind;
        this.fragment = fragment;
        this.file = file;
        this.content = content;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            fragment.running = false;
            return;
        }
        switch (kind) {
            case 3:
                fragment.showProgress(0, "", false);
                return;
            case 12:
                fragment.showEditor(file, content);
                return;
            default:
                fragment.running = false;
                if (fragment.binding != null) fragment.binding.progress.setVisibility(android.view.View.GONE);
                GitRepo opened = fragment.openedRepo;
                fragment.openedRepo = null;
                if (opened != null) fragment.selectRepo(opened);
        }
    }
}
