package unnamed;

/**
 * The options a timed download task starts from (see {@link TimedTaskBuilder}): whether the task
 * keeps what it fetched when it is removed.
 */
public final class TaskOptions {
    public final boolean keepOnRemove;

    public TaskOptions(boolean keepOnRemove) {
        this.keepOnRemove = keepOnRemove;
    }
}
