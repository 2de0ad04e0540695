/*
 * Initializes a SimpleCache on its own named thread while holding the cache's lock.
 */
package unnamed;

import android.os.ConditionVariable;

public final class SimpleCacheInitThread extends Thread {

    public final SimpleCache cache;
    public final ConditionVariable openedSignal;

    public SimpleCacheInitThread(SimpleCache cache, ConditionVariable openedSignal) {
        super("ExoPlayer:SimpleCacheInit");
        this.cache = cache;
        this.openedSignal = openedSignal;
    }

    @Override
    public final void run() {
        synchronized (this.cache) {
            // The signal opens before initialization but inside the lock, so a woken thread that
            // then locks the cache waits until initialize returns.
            this.openedSignal.open();
            this.cache.initialize();
            this.cache.evictor.getClass();
        }
    }
}
