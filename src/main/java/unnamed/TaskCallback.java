package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs a task on the thread of the owner's controller (kind 1): at once when already there, else
 * posted to it.
 */
public final class TaskCallback implements Executor {
    public final TaskOwner owner;
    public final int kind;

    public TaskCallback(TaskOwner owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        if (Looper.myLooper() == owner.handler.getLooper()) {
            task.run();
        } else {
            owner.handler.post(task);
        }
    }
}
