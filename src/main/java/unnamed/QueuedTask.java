package unnamed;

import kotlinx.coroutines.scheduling.Task;
import kotlinx.coroutines.scheduling.TasksKt;

/**
 * A task for the coroutine worker pool (the library's Task), with the time it was submitted and
 * whether it may block its thread.
 */
public abstract class QueuedTask extends Task {

    public QueuedTask(long submissionTime, boolean blocking) {
        super(submissionTime, blocking ? TasksKt.BlockingContext : TasksKt.NonBlockingContext);
    }
}
