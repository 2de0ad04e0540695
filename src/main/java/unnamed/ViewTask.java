/*
 * Runnable posted for one PendingView of a PendingViewController. Mode 0 applies the item's target
 * visibility state to its fragment's view, but only while the item is still pending. Any other
 * mode drops the item from both the pending and running collections.
 */
package unnamed;

import android.view.View;

public final class ViewTask implements Runnable
{
    public final int mode;
    public final PendingViewController owner;
    public final PendingView item;
    
    public ViewTask(final PendingViewController owner, final PendingView item, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }
    
    @Override
    public final void run() {
        final int mode = this.mode;
        final PendingView item = this.item;
        final PendingViewController owner = this.owner;
        switch (mode) {
            case 0: {
                // If a removal task runs first, the item is no longer pending and its view is left
                // untouched.
                if (owner.pendingItems.contains(item)) {
                    final int state = item.targetState;
                    final View view = item.fragment.view;
                    BaseCacheEntry.applyVisibility(view, state);
                    break;
                }
                break;
            }
            default: {
                // Removing an item that is absent from either collection is harmless, so this may
                // run more than once.
                owner.pendingItems.remove(item);
                owner.runningItems.remove(item);
                break;
            }
        }
    }
}
