/*
 * A RunnableFuture that runs a Callable through a TaskRunner and can interrupt the thread running
 * it when it is cancelled. run delegates to the current runner and then clears task. afterDone,
 * called once the future settles, interrupts the runner thread only if the cancellation asked for
 * an interrupt. It hands that interrupt off with compare-and-set on the runner's atomic value, and
 * then sets DONE so a thread parked during the handoff can be woken. Once task is cleared,
 * pendingToString falls back to the base description.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.locks.LockSupport;

public final class CancellableFutureTask extends CancellableFuture implements RunnableFuture {
    public volatile TaskRunner task;

    public CancellableFutureTask(Callable callable) {
        this.task = new TaskRunner(this, callable);
    }

    @Override
    public final void afterDone() {
        Object value = this.value;
        // Acts only when the result is a Cancellation with interrupted set; normal completion or a
        // plain cancel skips straight to clearing task.
        if (value instanceof Cancellation && ((Cancellation) value).interrupted) {
            TaskRunner runner = this.task;
            if (runner != null) {
                TaskMarker parked = TaskRunner.PARKED;
                TaskMarker done = TaskRunner.DONE;
                Runnable get = (Runnable) runner.get();
                // The runner's value is a Thread only while some thread is running the task; other
                // values mean there is no thread to interrupt.
                if (get instanceof Thread) {
                    Interrupter interrupter = new Interrupter(runner);
                    interrupter.setThread(Thread.currentThread());
                    // Swaps the observed thread for an Interrupter owned by this thread. If the
                    // value changed since it was read, the swap fails and no interrupt is sent.
                    if (runner.compareAndSet(get, interrupter)) {
                        try {
                            ((Thread) get).interrupt();
                        } finally {
                            // Wake the runner thread if it parked while waiting for the interrupt to finish.
                            if (((Runnable) runner.getAndSet(done)) == parked) {
                                LockSupport.unpark((Thread) get);
                            }
                        }
                    }
                }
            }
        }
        // Clears the runner reference so a finished future holds neither the callable nor its
        // thread.
        this.task = null;
    }

    @Override
    public final String pendingToString() {
        TaskRunner current = this.task;
        if (current == null) {
            return super.pendingToString();
        }
        StringBuilder sb = new StringBuilder("task=[");
        sb.append(current);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public final void run() {
        TaskRunner current = this.task;
        if (current != null) {
            current.run();
        }
        // Cleared after running so later calls to run do nothing and pendingToString no longer
        // shows the task.
        this.task = null;
    }

    public CancellableFutureTask() {}
}
