package unnamed;

import kotlin.collections.ArrayDeque;

/**
 * An event loop bound to one thread. useCount counts the users of the loop: one for each plain
 * user, 2^32 for each unconfined run; unconfinedQueue holds the tasks resumed while an unconfined
 * run is going on, so they run one after another instead of nesting.
 */
public abstract class DispatchLoop {
    public long useCount;
    public ArrayDeque unconfinedQueue;

    // The amount one user adds: 2^32 for an unconfined run, 1 otherwise.
    public static long delta(boolean unconfined) {
        return unconfined ? 4294967296L : 1L;
    }

    public final void incrementUseCount(boolean unconfined) {
        this.useCount += delta(unconfined);
    }

    public final void decrementUseCount(boolean unconfined) {
        this.useCount -= delta(unconfined);
    }

    // Runs the oldest queued task; false when there was none.
    public final boolean processUnconfinedQueue() {
        ArrayDeque queue = this.unconfinedQueue;
        if (queue == null) {
            return false;
        }
        Runnable task = (Runnable) queue.removeFirstOrNull();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}
