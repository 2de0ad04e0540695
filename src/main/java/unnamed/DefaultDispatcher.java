/*
 * Creates one shared coroutine dispatcher once, in the static initializer, with pool sizes, idle
 * time and name read from SchedulerConfig. Every task handed to l goes to that scheduler, and
 * close always throws.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class DefaultDispatcher extends hy0 {

    public static final DefaultDispatcher INSTANCE;
    public w80 scheduler;

    static {
        int coreSize = SchedulerConfig.corePoolSize;
        int maxSize = SchedulerConfig.maxPoolSize;
        long keepAlive = SchedulerConfig.idleTimeNanos;
        String name = SchedulerConfig.schedulerName;
        DefaultDispatcher dispatcher = new DefaultDispatcher();
        dispatcher.scheduler = new w80(coreSize, maxSize, keepAlive, name);
        INSTANCE = dispatcher;
    }

    @Override
    public final void close() {
        // The instance is shared through INSTANCE, so shutting it down is refused.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final void l(CoroutineContext ctx, Runnable task) {
        scheduler.f(task, false);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
