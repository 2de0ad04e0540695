package unnamed;

/**
 * A task of a WorkScheduler, on the coroutine worker pool's task base; kind 5 hands the rest of
 * the scheduler's queue to its executor.
 */
public final class QueuedWork extends QueuedTask {
    public final WorkScheduler scheduler;
    public final int kind;

    public QueuedWork(WorkScheduler scheduler, int kind) {
        super(System.nanoTime(), false);
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    public void run() {
        scheduler.executor.execute(scheduler::drain);
    }
}
