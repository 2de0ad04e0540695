/*
 * Runs list item animations through each view's ViewPropertyAnimator and tracks every holder whose
 * animation is queued or running in one of eleven lists. isRunning reports true while any of those
 * lists is non-empty. Each animation adds its holder to a running list before it starts. When a
 * change animation ends, its listener resets the view, reports the holder, removes it from the
 * list and calls checkDone. checkDone therefore fires the done listeners only after the last
 * tracked holder is gone.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;

/**
 * Default list item animations: removed items fade out, moved items slide, changed items
 * cross-fade and added items fade in. Queued work waits in the pending lists until it runs;
 * batches started late wait in movesList, changesList and additionsList.
 */
public class ItemAnimator extends ItemAnimatorBase {
    /**
     * The pending lists are only read here, by isRunning; any entry left in them keeps the
     * animator counted as running.
     */
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList additionsList = new ArrayList();
    public final ArrayList movesList = new ArrayList();
    public final ArrayList changesList = new ArrayList();
    /**
     * Holders whose animation is in progress. A holder must be removed from its list when the
     * animation ends, or checkDone never sees the animator idle.
     */
    public final ArrayList addAnimations = new ArrayList();
    public final ArrayList moveAnimations = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
    public final ArrayList changeAnimations = new ArrayList();

    @Override
    public boolean isRunning() {
        // Checks all eleven lists, so a holder waiting in any one of them delays the done
        // listeners.
        return !this.pendingAdditions.isEmpty() || !this.pendingChanges.isEmpty() || !this.pendingMoves.isEmpty()
                || !this.pendingRemovals.isEmpty() || !this.moveAnimations.isEmpty() || !this.removeAnimations.isEmpty()
                || !this.addAnimations.isEmpty() || !this.changeAnimations.isEmpty() || !this.movesList.isEmpty()
                || !this.additionsList.isEmpty() || !this.changesList.isEmpty();
    }

    /** Tells the done listeners once no animation is pending or running. */
    public final void checkDone() {
        // The done listeners are run and then cleared, so a later checkDone does nothing until new
        // listeners are added.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    public final void animateAddImpl(RecyclerHolder holder) {
        View view = holder.itemView;
        ViewPropertyAnimator animation = view.animate();
        this.addAnimations.add(holder);
        // Fades the view to full opacity over addDuration. The holder is already in addAnimations
        // before the start.
        animation.alpha(1.0f).setDuration(this.addDuration).setListener(new ItemAnimatorListener(this, holder, view, animation)).start();
    }

    public final void animateMoveImpl(PendingMove move) {
        final RecyclerHolder holder = move.holder;
        final View view = holder.itemView;
        final int deltaX = move.toX - move.fromX;
        final int deltaY = move.toY - move.fromY;
        // View.animate() returns the same animator for a view each time, so these targets join the
        // animation started below. Only an axis with a nonzero delta gets a target. For example, a
        // move from (10, 40) to (10, 0) gives deltaX 0 and deltaY -40, so only translationY
        // animates to 0.
        if (deltaX != 0) {
            view.animate().translationX(0.0f);
        }
        if (deltaY != 0) {
            view.animate().translationY(0.0f);
        }
        ViewPropertyAnimator animation = view.animate();
        this.moveAnimations.add(holder);
        // The listener receives both deltas and the view so it can handle the end of the slide.
        animation.setDuration(this.moveDuration).setListener(new ViewSlideListener(this, holder, deltaX, view, deltaY, animation)).start();
    }

    public final void animateChangeImpl(final PendingChange change) {
        RecyclerHolder holder = change.holder;
        final View view = holder == null ? null : holder.itemView;
        RecyclerHolder newHolder = change.newHolder;
        final View newView = newHolder == null ? null : newHolder.itemView;
        // Either holder may be null, and then its half is skipped. If both are null, nothing is
        // tracked and checkDone is not called.
        if (view != null) {
            final RecyclerHolder oldHolder = holder;
            final ViewPropertyAnimator oldAnimation = view.animate().setDuration(this.changeDuration);
            this.changeAnimations.add(oldHolder);
            // The old view slides by the change offset while it fades out. For example, from (0,
            // 0) to (0, 100) it moves down 100 pixels as its alpha goes to 0.
            oldAnimation.translationX(change.toX - change.fromX);
            oldAnimation.translationY(change.toY - change.fromY);
            oldAnimation.alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // The listener is cleared because the view's animator is shared, so it would
                    // otherwise fire again for the view's next animation.
                    oldAnimation.setListener(null);
                    // Restores alpha and translation, so the view is back at rest when it is shown
                    // again.
                    view.setAlpha(1.0f);
                    view.setTranslationX(0.0f);
                    view.setTranslationY(0.0f);
                    dispatchFinished(oldHolder);
                    // The holder is removed before checkDone so that isRunning no longer counts
                    // it.
                    changeAnimations.remove(oldHolder);
                    checkDone();
                }
            }).start();
        }
        if (newView != null) {
            final RecyclerHolder changedHolder = newHolder;
            final ViewPropertyAnimator newAnimation = newView.animate();
            this.changeAnimations.add(changedHolder);
            // The new view moves from wherever it is toward zero translation while it fades in,
            // over the same changeDuration as the old view.
            newAnimation.translationX(0.0f).translationY(0.0f).setDuration(this.changeDuration).alpha(1.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            newAnimation.setListener(null);
                            newView.setAlpha(1.0f);
                            newView.setTranslationX(0.0f);
                            newView.setTranslationY(0.0f);
                            dispatchFinished(changedHolder);
                            changeAnimations.remove(changedHolder);
                            checkDone();
                        }
                    }).start();
        }
    }
}
