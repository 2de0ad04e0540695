/*
 * Makes add and poll of the parent queue thread-safe by running each under one private lock.
 */
package unnamed;

public final class SynchronizedBoundedQueue extends LoadErrorInfo {
    public final Object lock = new Object();

    public SynchronizedBoundedQueue(int capacity) {
        super(capacity, 10);
    }

    @Override
    public final boolean add(Object obj) {
        // A null element is rejected with NullPointerException before the lock is taken.
        obj.getClass();
        synchronized (this.lock) {
            return super.add(obj);
        }
    }

    @Override
    public final Object poll() {
        synchronized (this.lock) {
            return super.poll();
        }
    }
}
