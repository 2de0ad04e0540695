/*
 * Forwards an index and a long value to the owner's delegate. The constructor's argument order
 * decides what is called: (owner, int, long) sets mode 0 and calls updateValue, while (owner,
 * long, int) sets mode 1 and calls updateProgress.
 */
package unnamed;

public final class ProgressUpdateTask implements Runnable {
    public final int mode;
    public final int index;
    public final Owner owner;
    public final long value;

    public ProgressUpdateTask(Owner owner, int index, long value) {
        this.mode = 0;
        this.owner = owner;
        this.index = index;
        this.value = value;
    }

    public ProgressUpdateTask(Owner owner, long value, int index) {
        this.mode = 1;
        this.owner = owner;
        this.value = value;
        this.index = index;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int index = this.index;
        long value = this.value;
        Owner owner = this.owner;
        switch (mode) {
            case 0:
                ((Delegate) owner.delegate).updateValue(index, value);
                return;
            default:
                ((Delegate) owner.delegate).updateProgress(index, value);
                return;
        }
    }
}
