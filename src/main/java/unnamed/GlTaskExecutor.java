/*
 * Runs work on one executor thread, identified by the Thread returned from a task submitted at
 * construction, and turns failures into GlException reports to an error handler. One lock guards
 * the released flag and the pending task queue. Once released is set, enqueueTask and
 * skip-if-released submissions are dropped. reportError forwards only the first failure, because
 * it also sets released. clearAndWait and releaseAndShutdown both set released and empty the
 * queue; the first then waits on a latch task, and the second shuts the executor down within the
 * timeout.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class GlTaskExecutor {
    /**
     * 5000 ms when PlatformUtil.useLongTimeout returns true, else 500 ms; it bounds the thread
     * lookup, runOnGlThread waits and shutdown.
     */
    public static final long TIMEOUT_MS = PlatformUtil.useLongTimeout() ? 5000L : 500L;
    public final ExecutorService executor;
    public final GlErrorReporter errorHandler;
    public final Object lock;
    public final ArrayDeque pendingTasks;
    /**
     * Set by reportError, clearAndWait or releaseAndShutdown and never reset in this class.
     */
    public boolean released;
    public final Future threadFuture;

    public GlTaskExecutor(ExecutorService executorService, GlErrorReporter errorHandler) {
        this.executor = executorService;
        this.threadFuture = executorService.submit(new SiteHomeLoader(3));
        this.errorHandler = errorHandler;
        this.lock = new Object();
        this.pendingTasks = new ArrayDeque();
    }

    public final void assertGlThread() {
        try {
            Checks.checkState(isGlThread());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            reportError(e);
        }
    }

    public final void enqueueTask(ThrowingRunnable task) {
        synchronized (this.lock) {
            if (this.released) {
                return;
            }
            this.pendingTasks.add(task);
        }
        // Only an EmptyGlTask is submitted here; the task itself stays in pendingTasks.
        submitTask(new EmptyGlTask(), true);
    }

    public final boolean isGlThread() throws InterruptedException {
        Thread thread;
        try {
            // Waits up to TIMEOUT_MS for the executor thread. A timeout or other failure is
            // reported and answers false, while interruption is rethrown to the caller.
            thread = (Thread) this.threadFuture.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            reportError(e);
            return false;
        }
        return Thread.currentThread() == thread;
    }

    public final void reportError(Exception e) {
        synchronized (this.lock) {
            // Later errors stop here once released is set, so the listener hears only the first.
            if (this.released) {
                return;
            }
            this.released = true;
        }
        this.errorHandler.listener.onError(GlException.from(e, -9223372036854775807L));
    }

    public final void submitTask(ThrowingRunnable task, boolean skipIfReleased) {
        RejectedExecutionException rejected;
        synchronized (this.lock) {
            // Submissions with skipIfReleased false still go through after release, which is how
            // the cleanup tasks below run.
            if (this.released && skipIfReleased) {
                return;
            }
            try {
                this.executor.submit(new BackgroundTask(this, skipIfReleased, task));
                rejected = null;
            } catch (RejectedExecutionException e) {
                rejected = e;
            }
        }
        // A rejected submission is reported only after the lock is left.
        if (rejected != null) {
            reportError(rejected);
        }
    }

    public final void clearAndWait() throws InterruptedException {
        synchronized (this.lock) {
            this.released = true;
            this.pendingTasks.clear();
        }
        CountDownLatch countDownLatch = new CountDownLatch(1);
        DispatchRunnable latchTask = new DispatchRunnable(this, countDownLatch, 5);
        this.executor.submit(new BackgroundTask(this, false, latchTask));
        // Blocks the caller with no timeout until the latch reaches zero.
        countDownLatch.await();
    }

    public final void releaseAndShutdown(final ThrowingRunnable task) throws InterruptedException {
        // This must run off the executor thread, because waiting for the executor to terminate
        // from its own thread could not succeed before the timeout.
        Checks.checkState(!isGlThread());
        synchronized (this.lock) {
            this.released = true;
            this.pendingTasks.clear();
        }
        this.executor.submit(new BackgroundTask(this, false, task));
        this.executor.shutdown();
        // If the executor has not ended within TIMEOUT_MS, the error goes straight to the listener
        // and bypasses reportError's first-error rule.
        if (this.executor.awaitTermination(TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
            return;
        }
        this.errorHandler.listener.onError(new GlException("Release timed out. OpenGL resources may not be cleaned up properly."));
    }

    public final void runOnGlThread(ThrowingRunnable task) throws InterruptedException {
        // On the executor thread the task runs inline, since blocking on a future that this same
        // thread must run would only time out.
        if (isGlThread()) {
            try {
                task.run();
                return;
            } catch (Exception e) {
                reportError(e);
                return;
            }
        }
        try {
            // The caller blocks up to TIMEOUT_MS; a failure, timeout or runtime error is reported,
            // not thrown, while interruption propagates.
            this.executor.submit(new MultiTaskRunnable(this, task, 0)).get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (RuntimeException | ExecutionException | TimeoutException e) {
            reportError(e);
        }
    }
}
