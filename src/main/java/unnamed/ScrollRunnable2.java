/*
 * For index 0, refreshes the whole control dialog fragment; for any other index, scrolls its
 * control scroll view back to the top-left corner.
 */
package unnamed;

public final class ScrollRunnable2 implements Runnable {

    public final int index;
    public final ControlDialogFragment owner;

    public ScrollRunnable2(ControlDialogFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void run() {
        ControlDialogFragment target = owner;
        if (index == 0) {
            target.refreshAll();
        } else {
            target.binding.controlScroll.scrollTo(0, 0);
        }
    }
}
