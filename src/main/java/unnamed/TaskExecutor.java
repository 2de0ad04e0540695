/*
 * Sends background work to one WrappedExecutor over App.executor, which every caller shares.
 * execute returns nothing, while both submit forms return a Future2.
 */
package unnamed;

import com.tornerix.android.tv.App;

import java.util.concurrent.Callable;

/**
 * Runs background tasks of the player and file screens.
 */
public final class TaskExecutor {
    public static final WrappedExecutor executor = new WrappedExecutor(App.executor);

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static Future2 submit(Runnable runnable) {
        return executor.submit(runnable);
    }

    public static Future2 submit(Callable callable) {
        return executor.submit(callable);
    }
}
