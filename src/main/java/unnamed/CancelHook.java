package unnamed;

import com.tornerix.android.tv.App;

/**
 * A task posted to run later on the main thread; cancel() keeps it from running.
 */
public final class CancelHook {
    public final Runnable task;

    public CancelHook(Runnable task, long delayMillis) {
        this.task = task;
        App.post(task, delayMillis);
    }

    public void cancel() {
        App.removeCallbacks(task);
    }
}
