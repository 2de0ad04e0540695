/*
 * Saves one StoreItem through the owner's delegate on the thread that runs it. Mode 0 calls save,
 * and any other mode calls saveAndNotify.
 */
package unnamed;

public final class StoreRunnable implements Runnable {
    public final int mode;
    public final Owner owner;
    public final StoreItem task;

    public StoreRunnable(Owner owner, StoreItem task, int mode) {
        this.mode    = mode;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The delegate is cast when the task runs, so owner.delegate must be a Delegate by
                // then.
                Delegate delegate = (Delegate) owner.delegate;
                String tag = LogTags.TAG;
                delegate.save(task);
                break;
            }
            default:
                StoreItem item = task;
                synchronized (item) {
                }
                Delegate delegate1 = (Delegate) owner.delegate;
                String tag = LogTags.TAG;
                delegate1.saveAndNotify(item);
        }
    }
}
