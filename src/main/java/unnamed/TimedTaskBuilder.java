/*
 * Collects a timeout, an executor and an initial delay through chained setters that each return
 * this. build passes them, with the options fixed at construction and a trailing 0, to a new
 * ScheduledTask on each call.
 */
package unnamed;

import java.util.concurrent.Executor;

/*
 * Builder that creates {@link ScheduledTask} instances.
 */
public final class TimedTaskBuilder extends TaskBuilder {

    public TimedTaskBuilder(TaskContext taskContext) {
        super(taskContext, new TaskOptions(false));
    }

    @Override
    public TaskBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    @Override
    public TaskBuilder setExecutor(Executor executor) {
        this.executor = executor;
        return this;
    }

    @Override
    public TaskBuilder setInitialDelay(long initialDelay) {
        this.initialDelay = initialDelay;
        return this;
    }

    @Override
    public SegmentDownloader build(Item scheduler) {
        return new ScheduledTask(scheduler, options, taskContext,
                executor, initialDelay, timeout, 0);
    }
}
