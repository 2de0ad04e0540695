package unnamed;

import kotlinx.coroutines.scheduling.TasksKt;

/**
 * Sizes of the default coroutine worker pool, as the coroutines library sets them.
 */
public final class SchedulerConfig {
    public static final int corePoolSize = TasksKt.CORE_POOL_SIZE;
    public static final int maxPoolSize = TasksKt.MAX_POOL_SIZE;
    public static final long idleTimeNanos = TasksKt.IDLE_WORKER_KEEP_ALIVE_NS;
    public static final String schedulerName = TasksKt.DEFAULT_SCHEDULER_NAME;
}
