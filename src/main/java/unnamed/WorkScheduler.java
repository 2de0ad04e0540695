package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs queued work one task at a time on executor. RunnableTask kind 13 puts a drain (QueuedWork
 * kind 5) at the front of queue, so the waiting tasks run before anything queued later.
 */
public final class WorkScheduler {
    public final Queue queue = new Queue();
    public final Executor executor;

    public WorkScheduler(Executor executor) {
        this.executor = executor;
    }

    // Runs the queued tasks in order until the queue is empty.
    public void drain() {
        Runnable task;
        while ((task = queue.poll()) != null) {
            task.run();
        }
    }

    public static final class Queue {
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

        public synchronized void enqueue(Runnable task, boolean first) {
            if (first) tasks.addFirst(task);
            else tasks.addLast(task);
        }

        public synchronized Runnable poll() {
            return tasks.pollFirst();
        }
    }
}
