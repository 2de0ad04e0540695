package unnamed;

/**
 * ThreadAnchor is either tied to the thread that built it, or is SENTINEL, which holds no thread.
 */
public final class ThreadAnchor {

    public static final ThreadAnchor SENTINEL = new ThreadAnchor(0);

    public volatile Thread t;
    public volatile ThreadAnchor next;

    /**
     * Records the calling thread, so build the anchor on the thread it stands for.
     */
    public ThreadAnchor() {
        PendingFuture.helper.putThread(this, Thread.currentThread());
    }

    // Creates an anchor without recording the current thread.
    public ThreadAnchor(int ignored) {}
}
