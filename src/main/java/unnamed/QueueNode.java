package unnamed;

public final class QueueNode {
    /**
     * SHARED uses the no-op constructor, so its thread stays null.
     */
    public static final QueueNode SHARED = new QueueNode(0);
    public volatile Thread thread;
    public volatile QueueNode next;

    /** Creates a node for the current thread. */
    public QueueNode() {
        PendingFuture.atomicHelper.putThread(this, Thread.currentThread());
    }

    public QueueNode(int unused) {}
}
