/*
 * Wraps a ThreadPoolExecutor so it can serve as an ExecutorService and also be closed with
 * try-with-resources. Every ExecutorService method forwards directly to the wrapped executor, so
 * queued tasks and shutdown and termination state all live there. close is the only method with
 * its own logic: it shuts the executor down and blocks until it has terminated.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ExecutorServiceWrapper implements ExecutorService, AutoCloseable {

    public static volatile int instanceCount = 0;

    public final ThreadPoolExecutor executor;

    public ExecutorServiceWrapper(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    public boolean awaitTermination(long timeout, @NonNull TimeUnit unit) throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    /**
     * Does nothing if the executor has already terminated. Otherwise it stops new tasks and waits
     * in one-day slices until termination. The first interrupt escalates to shutdownNow and later
     * interrupts are ignored. After the wait, the thread's interrupt flag is set again so callers
     * still see the interrupt.
     */
    public void close() {
        if ((Object) this != ForkJoinPool.commonPool()) {
            ThreadPoolExecutor e = this.executor;
            if (!e.isTerminated()) {
                this.shutdown();
                boolean interrupted = false;
                while (true) {
                    try {
                        if (e.awaitTermination(1, TimeUnit.DAYS)) {
                            break;
                        }
                    } catch (InterruptedException ex) {
                        if (!interrupted) {
                            this.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // Restores the interrupt that the wait loop swallowed.
                if (interrupted) Thread.currentThread().interrupt();
            }
        }
    }

    public void execute(@NonNull Runnable command) {
        executor.execute(command);
    }

    @NonNull
    public List invokeAll(@NonNull Collection tasks) throws InterruptedException {
        return executor.invokeAll(tasks);
    }

    @NonNull
    public List invokeAll(@NonNull Collection tasks, long timeout, @NonNull TimeUnit unit) throws InterruptedException {
        return executor.invokeAll(tasks, timeout, unit);
    }

    @NonNull
    public Object invokeAny(@NonNull Collection tasks) throws InterruptedException, ExecutionException {
        return executor.invokeAny(tasks);
    }

    @NonNull
    public Object invokeAny(@NonNull Collection tasks, long timeout, @NonNull TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return executor.invokeAny(tasks, timeout, unit);
    }

    public boolean isShutdown() {
        return executor.isShutdown();
    }

    public boolean isTerminated() {
        return executor.isTerminated();
    }

    public void shutdown() {
        executor.shutdown();
    }

    @NonNull
    public List shutdownNow() {
        return executor.shutdownNow();
    }

    @NonNull
    public Future submit(@NonNull Callable task) {
        return executor.submit(task);
    }

    @NonNull
    public Future submit(@NonNull Runnable task, Object result) {
        return executor.submit(task, result);
    }

    @NonNull
    public Future submit(@NonNull Runnable task) {
        return executor.submit(task);
    }

    @NonNull
    public String toString() {
        return executor.toString();
    }
}
