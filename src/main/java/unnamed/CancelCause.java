package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A segment of a lock-free list of waiter slots. When the waiter in a slot is cancelled,
 * onCancellation runs with the slot index.
 */
public abstract class CancelCause extends LockFreeNode {
    public final long id;

    public CancelCause(long id, CancelCause prev) {
        super(prev);
        this.id = id;
    }

    public abstract void onCancellation(int index, Throwable cause, CoroutineContext context);
}
