package unnamed;

import com.google.common.util.concurrent.ExecutionList;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

/**
 * Runs tasks on an executor service and hands back futures that listeners can be added to.
 */
public final class WrappedExecutor implements Executor {
    public final ExecutorService service;

    public WrappedExecutor(ExecutorService service) {
        this.service = service;
    }

    @Override
    public void execute(Runnable runnable) {
        this.service.execute(runnable);
    }

    public Future2 submit(Callable callable) {
        Task task = new Task(callable);
        this.service.execute(task);
        return task;
    }

    public Future2 submit(Runnable runnable) {
        Task task = new Task(runnable);
        this.service.execute(task);
        return task;
    }

    // A future task whose listeners run once it is done, cancelled or failed.
    public static final class Task extends FutureTask implements Future2 {
        public final ExecutionList listeners = new ExecutionList();

        public Task(Callable callable) {
            super(callable);
        }

        public Task(Runnable runnable) {
            super(runnable, null);
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            this.listeners.add(listener, executor);
        }

        @Override
        protected void done() {
            this.listeners.execute();
        }
    }
}
