package unnamed;

/**
 * A lock that one owner holds at a time; monitor is the object work synchronizes on while it
 * runs with the lock, and release hands the lock to the next waiting owner.
 */
public final class SyncLock {
    public final Object monitor = new Object();
    private boolean held;

    public void acquire() throws InterruptedException {
        synchronized (monitor) {
            while (held) monitor.wait();
            held = true;
        }
    }

    public void release() {
        synchronized (monitor) {
            held = false;
            monitor.notifyAll();
        }
    }
}
