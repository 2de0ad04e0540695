package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

/**
 * Held by a task while the thread that cancelled it interrupts the runner. It records that
 * thread as owner, so a thread dump shows who the runner waits for.
 */
public final class Interrupter extends AbstractOwnableSynchronizer implements Runnable {
    public final TaskRunner task;

    public Interrupter(TaskRunner task) {
        this.task = task;
    }

    public void setThread(Thread thread) {
        setExclusiveOwnerThread(thread);
    }

    @Override
    public void run() {
    }

}
