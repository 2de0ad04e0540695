package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Animates list items as they are added, removed, moved or changed. finishListener hears about
 * each item whose animation ended; doneListeners run once nothing animates any more.
 */
public abstract class ItemAnimatorBase {
    public long addDuration = 120;
    public long removeDuration = 120;
    public long moveDuration = 250;
    public long changeDuration = 250;
    public Consumer finishListener;
    public final ArrayList doneListeners = new ArrayList();

    public abstract boolean isRunning();

    public final void dispatchFinished(RecyclerHolder holder) {
        if (this.finishListener != null) {
            this.finishListener.accept(holder);
        }
    }

    /** Runs and clears the done listeners. */
    public final void dispatchAnimationsFinished() {
        ArrayList listeners = new ArrayList(this.doneListeners);
        this.doneListeners.clear();
        for (int i = 0; i < listeners.size(); i++) {
            ((Runnable) listeners.get(i)).run();
        }
    }
}
