package unnamed;

import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

/**
 * A worker pool for coroutine tasks: wraps the library's CoroutineScheduler.
 */
public final class w80 {
    public final CoroutineScheduler scheduler;

    public w80(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.scheduler = new CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    /** Queues a non-blocking task; tailDispatch lets it run after the current task of this worker. */
    public void f(Runnable block, boolean tailDispatch) {
        this.scheduler.dispatch(block, TasksKt.NonBlockingContext, tailDispatch);
    }

    @Override
    public String toString() {
        return this.scheduler.toString();
    }
}
