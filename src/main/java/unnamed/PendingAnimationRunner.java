/*
 * Starts every queued animation in one batch through the animator, then takes that batch out of
 * the animator's list for its kind and empties it. Kind 0 expects PendingMove items, 1
 * PendingChange, and any other value RecyclerHolder; a mismatch fails with a ClassCastException.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Starts one batch of queued animations: moves (kind 0), changes (kind 1) or additions (kind 2),
 * then drops the finished batch.
 */
public final class PendingAnimationRunner implements Runnable {
    public final ItemAnimator animator;
    public final ArrayList batch;
    public final int kind;

    public PendingAnimationRunner(ItemAnimator animator, ArrayList batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ItemAnimator animator = this.animator;
        ArrayList batch = this.batch;
        switch (this.kind) {
            case 0:
                for (int i = 0; i < batch.size(); i++) {
                    animator.animateMoveImpl((PendingMove) batch.get(i));
                }
                animator.movesList.remove(batch);
                break;
            case 1:
                for (int i = 0; i < batch.size(); i++) {
                    animator.animateChangeImpl((PendingChange) batch.get(i));
                }
                animator.changesList.remove(batch);
                break;
            default:
                for (int i = 0; i < batch.size(); i++) {
                    animator.animateAddImpl((RecyclerHolder) batch.get(i));
                }
                animator.additionsList.remove(batch);
                break;
        }
        // Emptied only after removal: ArrayList.remove matches lists by content, so an emptied
        // batch could match another empty list instead.
        batch.clear();
    }
}
