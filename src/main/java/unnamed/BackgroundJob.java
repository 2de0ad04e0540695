package unnamed;

import com.tornerix.android.tv.App;
import com.lanmo.android.lab.R;

import java.io.File;

/**
 * A job run off the main thread. Kind 1 restores the app data from a backup file, reporting
 * progress to callback, then shows the outcome and runs done on the main thread.
 */
public final class BackgroundJob implements Runnable {
    public final int kind;
    public final File file;
    public final PacketListener callback;
    public final Runnable done;

    public BackgroundJob(int kind, File file, PacketListener callback, Runnable done) {
        this.kind = kind;
        this.file = file;
        this.callback = callback;
        this.done = done;
    }

    @Override
    public void run() {
        try {
            App.post(new RunnableTask(BackupUtil.importBackup(file, callback), 18));
        } catch (Exception e) {
            App.post(() -> MessageUtil.showToastResource(R.string.backup_fail));
        } finally {
            App.post(done);
        }
    }
}
