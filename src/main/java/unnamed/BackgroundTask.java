/*
 * Single Runnable that performs one of several jobs chosen by kind, with arg1, arg2 and flag
 * holding that job's inputs. Each typed constructor fixes kind and places its inputs in the slots
 * that run() later casts back, so a kind and its argument types must match. Kind 0 counts or
 * clears stored files, kind 1 hands episode results to a video screen, kind 2 checks the stable
 * and beta update channels, kind 3 drains a GL task queue, and any other kind shows an image-save
 * message. Several jobs pass their result on by posting a follow-up task through App.post.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.Toast;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.web.WebReaderActivity;

import java.util.List;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final boolean flag;

    /**
     * Kind 2: arg2 holds the update manager, arg1 the activity that may show a prompt, and flag
     * marks a manual check.
     */
    public BackgroundTask(UpdateManager updateManager, BaseActivity baseActivity, boolean z) {
        this.kind = 2;
        this.arg2 = updateManager;
        this.arg1 = baseActivity;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                boolean z = this.flag;
                BaseActivity baseActivity = (BaseActivity) this.arg1;
                Runnable runnable = (Runnable) this.arg2;
                // When flag is set, count the logged-in entries and the stored files and post both
                // counts with the callback; otherwise clear storage and post only the callback.
                if (z) {
                    int localCount = FileStorage.getLoggedIn().size();
                    int fileCount = FileStorage.listFiles().size();
                    App.post(new CountResultTask(localCount, fileCount, runnable, baseActivity));
                    return;
                }
                FileStorage.clear();
                App.post(new ClearedTask(runnable));
                return;

            case 1:
                DispatchCallback2 dispatchCallback2 = (DispatchCallback2) this.arg1;
                List list = (List) this.arg2;
                boolean z2 = this.flag;
                // The callback's target carries the owning activity, the index and the key that
                // showResults needs, alongside the result list and flag.
                EpisodeRequest request = (EpisodeRequest) dispatchCallback2.target;
                VideoActivity videoActivity = (VideoActivity) request.owner;
                int i = request.index;
                String str = (String) request.key;
                List tabs = VideoActivity.sharedList;
                videoActivity.showResults(i, str, list, z2);
                return;

            case 2:
                UpdateManager updateManager = (UpdateManager) this.arg2;
                BaseActivity baseActivity2 = (BaseActivity) this.arg1;
                boolean manual = this.flag;
                // Both loaders are submitted before either is awaited, and one absolute deadline
                // ten seconds ahead on the elapsed-realtime clock is given to both awaits; for
                // example, a start at 50,000 ms gives 60,000 ms for stable and beta alike.
                long awaitDeadline = SystemClock.elapsedRealtime() + 10_000;
                WrappedExecutor executor = TaskExecutor.executor;
                Future2 stableFuture = executor.submit(new SiteHomeLoader(updateManager, 1));
                Future2 betaFuture = executor.submit(new SiteHomeLoader(updateManager, 2));
                updateManager.stableUpdate = UpdateManager.awaitUpdate(awaitDeadline, stableFuture, "stable");
                updateManager.betaUpdate = UpdateManager.awaitUpdate(awaitDeadline, betaFuture, "beta");

                // An available update on either channel always prompts. A manifest without an
                // update prompts only for a manual check, and a manual check that finds neither
                // posts a dismiss task. An automatic check that finds nothing posts nothing.
                if (updateManager.stableUpdate.hasUpdate() || updateManager.betaUpdate.hasUpdate()) {
                    updateManager.pendingUpdate = updateManager.getBestUpdate();
                    App.post(new UpdatePromptTask(updateManager, baseActivity2, 1));
                } else if (manual && (updateManager.stableUpdate.hasManifest() || updateManager.betaUpdate.hasManifest())) {
                    updateManager.pendingUpdate = updateManager.getBestUpdate();
                    App.post(new UpdatePromptTask(updateManager, baseActivity2, 0));
                } else if (manual) {
                    App.post(new DismissCallback(updateManager, 20));
                }
                return;

            case 3:
                GlTaskExecutor glTaskExecutor = (GlTaskExecutor) this.arg1;
                boolean z3 = this.flag;
                ThrowingRunnable task = (ThrowingRunnable) this.arg2;
                try {
                    // If the executor is already released and flag is set, the task is dropped
                    // without running.
                    synchronized (glTaskExecutor.lock) {
                        if (glTaskExecutor.released && z3) {
                            return;
                        }
                    }
                    // Drain the queued tasks, then run this one.
                    while (true) {
                        ThrowingRunnable next;
                        // Each pending task is taken under the lock but run outside it, so a
                        // running task can queue more work, which is also drained before this task
                        // finally runs.
                        synchronized (glTaskExecutor.lock) {
                            next = (ThrowingRunnable) glTaskExecutor.pendingTasks.poll();
                        }
                        if (next == null) {
                            task.run();
                            return;
                        }
                        next.run();
                    }
                } catch (Exception e) {
                    // The first exception from any task, queued or this one, goes to reportError
                    // and stops the drain; tasks still queued stay in the queue.
                    glTaskExecutor.reportError(e);
                }
                return;

            default:
                // Any kind other than 0 to 3 lands here: the path is shown as a short toast and
                // passed with the success flag to the activity's save-image message.
                WebReaderActivity activity = (WebReaderActivity) this.arg1;
                String path = (String) this.arg2;
                boolean success = this.flag;
                String[] strArr = WebReaderActivity.ENTRIES;
                Toast.makeText(activity, path, 0).show();
                activity.showMessage("保存图片", path, success);
                return;
        }
    }

    /**
     * General constructor; the caller must pair kind with the argument types that run() casts them
     * to.
     */
    public BackgroundTask(int kind, Object arg1, Object arg2, boolean flag) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flag = flag;
    }

    /**
     * Kind 3: flag makes the task skip when the executor has been released.
     */
    public BackgroundTask(GlTaskExecutor glTaskExecutor, boolean z, ThrowingRunnable delayTask) {
        this.kind = 3;
        this.arg1 = glTaskExecutor;
        this.flag = z;
        this.arg2 = delayTask;
    }

    /**
     * Kind 0: flag chooses counting (true) over clearing (false) the file storage.
     */
    public BackgroundTask(boolean z, BaseActivity baseActivity, Runnable runnable) {
        this.kind = 0;
        this.flag = z;
        this.arg1 = baseActivity;
        this.arg2 = runnable;
    }
}
