/*
 * A future that is already complete when built, holding one fixed value that every get returns at
 * once without blocking. It can never be cancelled, and listeners go straight to their executor.
 * NULL_FUTURE is a shared instance whose value is null.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public final class ImmediateSuccessFuture implements ObservableFuture {
    public static final ImmediateSuccessFuture NULL_FUTURE = new ImmediateSuccessFuture(null);
    public static final LazyLogger logger = new LazyLogger(ImmediateSuccessFuture.class);
    public final Object value;

    public ImmediateSuccessFuture(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean cancel(boolean z) {
        return false;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) {
        // This is only a null check: the timeout is ignored, but a null unit still throws
        // NullPointerException.
        timeUnit.getClass();
        return this.value;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return true;
    }

    @Override
    public final String toString() {
        return super.toString() + "[status=SUCCESS, result=[" + this.value + "]]";
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        // Failures from execute are logged at SEVERE and swallowed, so addListener never rethrows
        // them.
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            logger.getLogger().log(Level.SEVERE, "RuntimeException while executing runnable " + runnable + " with executor " + executor, e);
        }
    }
}
