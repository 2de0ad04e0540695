package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Thread-safe first-in first-out queue; kind tells the users apart (0 holds frame listeners).
 */
public final class TaskQueue extends ConcurrentLinkedQueue<Object> {
    public final int kind;

    public TaskQueue() {
        this(1);
    }

    public TaskQueue(int kind) {
        this.kind = kind;
    }
}
