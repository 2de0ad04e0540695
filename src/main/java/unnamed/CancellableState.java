package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * A coroutine mutex (the library's Mutex) with the token of its holder kept in owner. The two
 * updaters are the same and act on owner.
 */
public class CancellableState {
    public static final AtomicReferenceFieldUpdater OWNER_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(CancellableState.class, Object.class, "owner");
    public static final AtomicReferenceFieldUpdater holderUpdater = OWNER_UPDATER;

    public volatile Object owner;
    public final Mutex mutex = MutexKt.Mutex(false);

    /** Unlocks the mutex held under the owner token (null for a lock taken without one). */
    public void release(Object owner) {
        this.mutex.unlock(owner);
    }
}
