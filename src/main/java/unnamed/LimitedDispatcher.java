/*
 * Lets at most parallelism workers run this dispatcher's tasks at once on a wrapped dispatcher.
 * dispatch queues every runnable and, while the worker count is below the limit, claims a slot
 * under the lock and hands a DispatchTask to the wrapped dispatcher. takeTask drains the queue and
 * gives up the slot when it finds the queue empty. Timeouts go to the wrapped dispatcher when it
 * supports delays, otherwise to a default.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

import sun.misc.Unsafe;

public final class LimitedDispatcher extends TaskDispatcher implements DelaySupport {
    /**
     * The worker count is read through Unsafe at this field's offset and changed through this
     * updater; both address the same volatile field.
     */
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers$volatile");
    public static final long runningWorkersOffset;
    public final DelaySupport delegate;
    public final TaskDispatcher dispatcher;
    private volatile int runningWorkers$volatile;
    public final Object lock;
    public final int parallelism;
    public final TaskQueue queue;

    static {
        try {
            runningWorkersOffset = UnsafeAccess.unsafe.objectFieldOffset(LimitedDispatcher.class.getDeclaredField("runningWorkers$volatile"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public LimitedDispatcher(TaskDispatcher dispatcher, int i) {
        DelaySupport delaySupport;
        if (dispatcher instanceof DelaySupport) {
            delaySupport = (DelaySupport) dispatcher;
        } else {
            delaySupport = null;
        }
        // Falls back to DefaultDelaySupport.INSTANCE when the wrapped dispatcher does not
        // implement DelaySupport.
        this.delegate = delaySupport == null ? DefaultDelaySupport.INSTANCE : delaySupport;
        this.dispatcher = dispatcher;
        this.parallelism = i;
        this.queue = new TaskQueue();
        this.lock = new Object();
    }

    @Override
    public final TimeoutHandle invokeOnTimeout(long j, TimeoutTask timeoutTask, CoroutineContext coroutineContext) {
        return this.delegate.invokeOnTimeout(j, timeoutTask, coroutineContext);
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        this.queue.add(runnable);
        Unsafe unsafe = UnsafeAccess.unsafe;
        // The unlocked read skips the lock when every slot is busy. The check is repeated under
        // the lock so that two callers cannot both take the last slot.
        if (unsafe.getIntVolatile(this, runningWorkersOffset) < this.parallelism) {
            synchronized (this.lock) {
                if (unsafe.getIntVolatile(this, runningWorkersOffset) >= this.parallelism) {
                    return;
                }
                runningWorkersUpdater.incrementAndGet(this);
            }
            // Another worker may already have drained the queue, in which case takeTask gives back
            // the new slot and returns null.
            Runnable task = takeTask();
            if (task != null) {
                DispatchTask dispatchTask = new DispatchTask(12, this, task, false);
                this.dispatcher.dispatch(this, dispatchTask);
            }
        }
    }

    @Override
    public final String toString() {
        return this.dispatcher + ".limitedParallelism(" + this.parallelism + ')';
    }

    public final Runnable takeTask() {
        while (true) {
            Runnable runnable = (Runnable) this.queue.poll();
            if (runnable != null) {
                return runnable;
            }
            synchronized (this.lock) {
                // The slot is given back before the size is checked under the lock. A task added
                // at that moment is then either seen here or finds a free slot in its own
                // dispatch. If the queue is not empty, the slot is taken again and polling
                // retries.
                runningWorkersUpdater.decrementAndGet(this);
                if (this.queue.size() == 0) {
                    return null;
                }
                runningWorkersUpdater.incrementAndGet(this);
            }
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
