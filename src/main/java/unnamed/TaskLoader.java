package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one load at a time on its own named thread. The callback hears on the starting thread's
 * looper (or the main looper) whether the load completed, was canceled or failed.
 */
public final class TaskLoader {
    public final ExecutorService executor;
    public LoadableTask current;
    public volatile boolean canceled;

    public TaskLoader(String threadName) {
        this.executor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, threadName));
    }

    public void startLoading(LoadableTask loadable, ReceiverCallback callback, int defaultMinRetryCount) {
        Looper looper = Looper.myLooper();
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        current = loadable;
        canceled = false;
        executor.execute(() -> {
            IOException error = null;
            try {
                loadable.load();
            } catch (IOException e) {
                error = e;
            }
            IOException failure = error;
            handler.post(() -> {
                if (canceled) {
                    callback.onLoadCanceled(loadable);
                } else if (failure != null) {
                    callback.onLoadError(loadable, failure);
                } else {
                    callback.onLoadCompleted(loadable);
                }
            });
        });
    }

    /** Cancels the running load and stops the thread; callback, if any, runs after that. */
    public void release(Runnable callback) {
        canceled = true;
        if (current != null) {
            current.cancelLoad();
        }
        executor.shutdown();
        if (callback != null) {
            executor.execute(callback);
        }
    }
}
