package unnamed;

import com.tornerix.android.tv.App;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The app's background executor: tasks run now off the main thread, or after a delay.
 */
public final class DelayedExecutor {
    public static final WrappedExecutor instance = new WrappedExecutor(App.executor);

    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public static void execute(Runnable runnable) {
        instance.execute(runnable);
    }

    public static void a(Runnable runnable) {
        execute(runnable);
    }

    public static Future2 submit(Runnable runnable) {
        return instance.submit(runnable);
    }

    public static Future2 submit(Callable callable) {
        return instance.submit(callable);
    }

    // Runs the task on the background executor once the delay has passed.
    public static ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit unit) {
        return scheduler.schedule(() -> execute(runnable), delay, unit);
    }
}
