package unnamed;

import java.util.concurrent.Executor;

/**
 * Builds downloads of media items over one {@link TaskContext}. The second argument is the
 * manifest parser (also known as the options); the setters store their value and return this
 * builder. A subclass implements build or createMediaSource, each of which defaults to the other.
 */
public abstract class TaskBuilder {
    public final TaskContext taskContext;
    public final Object parser;
    public final Object options;
    public Executor executor;
    public long connectTimeout;
    public long readTimeout;
    public long initialDelay;
    public long timeout;

    public TaskBuilder(TaskContext taskContext, Object parser) {
        this.taskContext = taskContext;
        this.parser = parser;
        this.options = parser;
        this.executor = Runnable::run;
    }

    public SegmentDownloader createMediaSource(Item item) {
        return build(item);
    }

    public SegmentDownloader build(Item item) {
        return createMediaSource(item);
    }

    public TaskBuilder setCallbackExecutor(Executor executor) {
        this.executor = executor;
        return this;
    }

    public TaskBuilder setExecutor(Executor executor) {
        this.executor = executor;
        return this;
    }

    public TaskBuilder setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public TaskBuilder setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public TaskBuilder setInitialDelay(long initialDelay) {
        this.initialDelay = initialDelay;
        return this;
    }

    public TaskBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }
}
