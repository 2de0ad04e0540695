package unnamed;

/**
 * Cancellation action of a waiter resumed with the lock: the lock is given up again.
 */
public final class ResumeCallback {
    public final CancellableState mutex;
    public final SuspendBridge continuation;

    public ResumeCallback(CancellableState mutex, SuspendBridge continuation) {
        this.mutex = mutex;
        this.continuation = continuation;
    }

    public void invoke(Throwable cause) {
        this.mutex.release(null);
    }
}
