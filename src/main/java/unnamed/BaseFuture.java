package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A future completed once, from outside (Guava's AbstractFuture). value is null while pending,
 * an n1 while it follows another future, and then its final state: NULL for a null result, a k1
 * for a failure, a Cancellation, or the result itself. Waiting threads and listeners are released
 * when the state is final.
 */
public abstract class BaseFuture implements ListenableFuture {
    /** Stands for a null result, so that a set future never holds null. */
    public static final Object NULL = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();
    private static final AtomicReferenceFieldUpdater VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value");
    private static final Logger log = Logger.getLogger(BaseFuture.class.getName());

    public volatile Object value;
    // Listener and executor pairs; null once the future is done and they have been run.
    private ArrayList listeners = new ArrayList();

    /** Atomic updates of futures and of their waiter nodes. */
    public static final class AtomicHelper {
        /** Swaps the future's value from expect to update; false when another value was there. */
        public boolean f(BaseFuture future, Object expect, Object update) {
            return VALUE_UPDATER.compareAndSet(future, expect, update);
        }

        public void putThread(QueueNode node, Thread thread) {
            node.thread = thread;
        }

        public void putThread(ThreadAnchor node, Thread thread) {
            node.t = thread;
        }
    }

    @Override
    public boolean isDone() {
        Object v = this.value;
        return v != null && !(v instanceof n1);
    }

    @Override
    public boolean isCancelled() {
        return this.value instanceof Cancellation;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        synchronized (this) {
            while (!isDone()) {
                wait();
            }
        }
        return getDoneValue(this.value);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        synchronized (this) {
            while (!isDone()) {
                long remaining = deadline - System.nanoTime();
                if (remaining <= 0) {
                    throw new TimeoutException("Waited " + timeout + " " + unit.toString().toLowerCase(Locale.ROOT) + " for " + this);
                }
                TimeUnit.NANOSECONDS.timedWait(this, remaining);
            }
        }
        return getDoneValue(this.value);
    }

    private static Object getDoneValue(Object v) throws ExecutionException {
        if (v instanceof Cancellation) {
            CancellationException exception = new CancellationException("Task was cancelled.");
            exception.initCause(((Cancellation) v).cause);
            throw exception;
        }
        if (v instanceof k1) {
            throw new ExecutionException(((k1) v).exception);
        }
        return v == NULL ? null : v;
    }

    /**
     * Cancels a pending future, or one that follows another future (that one is cancelled too).
     * Interruption is left to afterDone, which can read it from the Cancellation.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Object v = this.value;
        Cancellation cancellation = new Cancellation(mayInterruptIfRunning, new CancellationException("Future.cancel() was called."));
        while (v == null || v instanceof n1) {
            if (ATOMIC_HELPER.f(this, v, cancellation)) {
                complete(this);
                if (v instanceof n1) {
                    ((n1) v).future.cancel(mayInterruptIfRunning);
                }
                return true;
            }
            v = this.value;
        }
        return false;
    }

    /** Runs listener on executor once the future is done; at once if it already is. */
    @Override
    public void addListener(Runnable listener, Executor executor) {
        listener.getClass();
        executor.getClass();
        synchronized (this) {
            if (this.listeners != null) {
                this.listeners.add(listener);
                this.listeners.add(executor);
                return;
            }
        }
        executeListener(listener, executor);
    }

    protected boolean set(Object result) {
        if (ATOMIC_HELPER.f(this, null, result == null ? NULL : result)) {
            complete(this);
            return true;
        }
        return false;
    }

    protected boolean setException(Throwable throwable) {
        throwable.getClass();
        if (ATOMIC_HELPER.f(this, null, new k1(throwable))) {
            complete(this);
            return true;
        }
        return false;
    }

    /** Runs after the future reached its final state, before its listeners. */
    public void afterDone() {
    }

    /** Describes a pending future for toString, or null. */
    public String pendingToString() {
        Object v = this.value;
        return v instanceof n1 ? "setFuture=[" + ((n1) v).future + "]" : null;
    }

    /** Wakes the waiting threads, then runs afterDone and every listener once. */
    public static void complete(BaseFuture future) {
        ArrayList pending;
        synchronized (future) {
            pending = future.listeners;
            future.listeners = null;
            future.notifyAll();
        }
        future.afterDone();
        if (pending != null) {
            for (int i = 0; i < pending.size(); i += 2) {
                executeListener((Runnable) pending.get(i), (Executor) pending.get(i + 1));
            }
        }
    }

    private static void executeListener(Runnable listener, Executor executor) {
        try {
            executor.execute(listener);
        } catch (RuntimeException e) {
            // A failing executor must not stop the other listeners.
            log.log(Level.SEVERE, "RuntimeException while executing runnable " + listener + " with executor " + executor, e);
        }
    }

    /**
     * The final state of a done future, in the form value holds it. An interrupting cancellation
     * is not passed on as interrupting.
     */
    public static Object getFutureValue(Future future) {
        if (future instanceof BaseFuture) {
            Object v = ((BaseFuture) future).value;
            if (v instanceof Cancellation && ((Cancellation) v).interrupted) {
                return new Cancellation(false, ((Cancellation) v).cause);
            }
            if (v != null && !(v instanceof n1)) {
                return v;
            }
        }
        if (future.isCancelled()) {
            return new Cancellation(false, new CancellationException("Future was cancelled: " + future));
        }
        try {
            Object v = Uninterruptibles.getUninterruptibly(future);
            return v == null ? NULL : v;
        } catch (ExecutionException e) {
            return new k1(e.getCause());
        } catch (CancellationException e) {
            return new Cancellation(false, e);
        } catch (Throwable t) {
            return new k1(t);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(getClass().getName());
        builder.append('@').append(Integer.toHexString(System.identityHashCode(this))).append("[status=");
        Object v = this.value;
        if (v instanceof Cancellation) {
            builder.append("CANCELLED");
        } else if (v instanceof k1) {
            builder.append("FAILURE, cause=[").append(((k1) v).exception).append(']');
        } else if (isDone()) {
            builder.append("SUCCESS, result=[").append(v == NULL ? null : v).append(']');
        } else {
            builder.append("PENDING");
            String pending = pendingToString();
            if (pending != null) {
                builder.append(", info=[").append(pending).append(']');
            }
        }
        return builder.append(']').toString();
    }
}
