/*
 * Wraps one removed BaseTask; toString prints it as Removed[...] using the task's own toString.
 */
package unnamed;

public final class RemovedItem {

    public final BaseTask item;

    public RemovedItem(BaseTask syncTaskSpec) {
        this.item = syncTaskSpec;
    }

    @Override
    public String toString() {
        return "Removed[" + item + "]";
    }

}
