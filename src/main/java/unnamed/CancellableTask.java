package unnamed;

import androidx.media3.common.util.ConditionVariable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A piece of work that runs once and can be cancelled while it runs; started and finished open
 * when it begins and ends. A subclass does the work in doWork and stops it in cancelWork. The
 * activity and cancelled flag of the job it belongs to travel with it.
 */
public abstract class CancellableTask implements RunnableFuture<Object> {
    public final ConditionVariable started = new ConditionVariable();
    public final ConditionVariable finished = new ConditionVariable();
    public final Object cancelLock = new Object();
    public Object activity;
    public Object cancelled;
    public Exception exception;
    public Object result;
    public Thread workThread;
    public boolean canceled;

    public abstract Object doWork() throws Exception;

    // Makes doWork stop soon; called while it runs.
    public void cancelWork() {
    }

    @Override
    public final void run() {
        synchronized (this.cancelLock) {
            if (this.canceled) {
                return;
            }
            this.workThread = Thread.currentThread();
        }
        this.started.open();
        try {
            this.result = doWork();
        } catch (Exception e) {
            this.exception = e;
        } finally {
            synchronized (this.cancelLock) {
                this.finished.open();
                this.workThread = null;
                Thread.interrupted();
            }
        }
    }

    public final void blockUntilFinished() {
        this.finished.blockUninterruptible();
    }

    public final boolean cancel() {
        return cancel(true);
    }

    @Override
    public final boolean cancel(boolean interruptIfRunning) {
        synchronized (this.cancelLock) {
            if (this.canceled || this.finished.isOpen()) {
                return false;
            }
            this.canceled = true;
            cancelWork();
            Thread thread = this.workThread;
            if (thread == null) {
                // Never started: it now counts as done.
                this.started.open();
                this.finished.open();
            } else if (interruptIfRunning) {
                thread.interrupt();
            }
            return true;
        }
    }

    @Override
    public final boolean isCancelled() {
        return this.canceled;
    }

    @Override
    public final boolean isDone() {
        return this.finished.isOpen();
    }

    @Override
    public final Object get() throws ExecutionException, InterruptedException {
        this.finished.block();
        return getResult();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        if (!this.finished.block(TimeUnit.MILLISECONDS.convert(timeout, unit))) {
            throw new TimeoutException();
        }
        return getResult();
    }

    private Object getResult() throws ExecutionException {
        if (this.canceled) {
            throw new CancellationException();
        }
        if (this.exception != null) {
            throw new ExecutionException(this.exception);
        }
        return this.result;
    }
}
