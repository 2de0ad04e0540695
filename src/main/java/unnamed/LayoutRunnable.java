/*
 * Runnable that does one of two RecyclerView jobs, chosen by mode. Mode 0 flushes pending adapter
 * updates once the first layout has finished, or else requests or defers a layout. Any other mode
 * starts the item animator's queued removals, moves, changes and additions in that order, delaying
 * later groups so they begin after earlier ones end. That mode clears mPostedAnimatorRunner on
 * every way out.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class LayoutRunnable implements Runnable {
    public final int mode;
    public final RecyclerView recyclerView;

    public LayoutRunnable(RecyclerView recyclerView, int mode) {
        this.mode = mode;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                RecyclerView recyclerView = this.recyclerView;
                if (!recyclerView.mFirstLayoutComplete || recyclerView.isLayoutRequested()) {
                    return;
                }
                // When detached, a full layout is requested instead; while layout is suppressed,
                // the work is only marked as deferred through mLayoutWasDefered.
                if (!recyclerView.mIsAttached) {
                    recyclerView.requestLayout();
                    return;
                } else if (recyclerView.mLayoutSuppressed) {
                    recyclerView.mLayoutWasDefered = true;
                    return;
                } else {
                    recyclerView.consumePendingUpdateOperations();
                    return;
                }
            default:
                RecyclerView recyclerView2 = this.recyclerView;
                ItemAnimatorBase animator = recyclerView2.mItemAnimator;
                if (animator != null) {
                    // The cast assumes the animator is an ItemAnimator; removeDuration is read
                    // once here and later reused as a delay.
                    ItemAnimator itemAnimator = (ItemAnimator) animator;
                    long duration = itemAnimator.removeDuration;
                    ArrayList removals = itemAnimator.pendingRemovals;
                    boolean removalsEmpty = removals.isEmpty();
                    ArrayList moves = itemAnimator.pendingMoves;
                    boolean movesEmpty = moves.isEmpty();
                    ArrayList changes = itemAnimator.pendingChanges;
                    boolean changesEmpty = changes.isEmpty();
                    ArrayList additions = itemAnimator.pendingAdditions;
                    boolean additionsEmpty = additions.isEmpty();
                    // When all four pending lists are empty, the whole branch is skipped.
                    if (!removalsEmpty || !movesEmpty || !additionsEmpty || !changesEmpty) {
                        Iterator it = removals.iterator();
                        while (it.hasNext()) {
                            RecyclerHolder recyclerHolder = (RecyclerHolder) it.next();
                            View view = recyclerHolder.itemView;
                            ViewPropertyAnimator animate = view.animate();
                            itemAnimator.removeAnimations.add(recyclerHolder);
                            // Each removed view fades to alpha 0 over removeDuration, and its
                            // holder is recorded in removeAnimations before the fade starts.
                            animate.setDuration(duration).alpha(0.0f).setListener(new ItemAnimatorListener(itemAnimator, recyclerHolder, animate, view)).start();
                        }
                        removals.clear();
                        if (!movesEmpty) {
                            // Pending moves are copied into a batch kept in movesList before the
                            // pending list is cleared, so the runner still has them.
                            ArrayList moveBatch = new ArrayList();
                            moveBatch.addAll(moves);
                            itemAnimator.movesList.add(moveBatch);
                            moves.clear();
                            PendingAnimationRunner moveRunner = new PendingAnimationRunner(itemAnimator, moveBatch, 0);
                            // If removals are under way, the moves are posted on the first moved
                            // view with removeDuration as the delay, so they start after the fade;
                            // otherwise they run at once.
                            if (!removalsEmpty) {
                                RecyclerHolder recyclerHolder2 = ((PendingMove) moveBatch.get(0)).holder;
                                View view2 = recyclerHolder2.itemView;
                                WeakHashMap viewMap = ViewCompatHelper.viewMap;
                                view2.postOnAnimationDelayed(moveRunner, duration);
                            } else {
                                moveRunner.run();
                            }
                        }
                        if (!changesEmpty) {
                            ArrayList changeBatch = new ArrayList();
                            changeBatch.addAll(changes);
                            itemAnimator.changesList.add(changeBatch);
                            changes.clear();
                            PendingAnimationRunner changeRunner = new PendingAnimationRunner(itemAnimator, changeBatch, 1);
                            // Changes follow the same rule as moves: they are delayed by
                            // removeDuration only when removals exist.
                            if (!removalsEmpty) {
                                RecyclerHolder recyclerHolder3 = ((PendingChange) changeBatch.get(0)).holder;
                                View view3 = recyclerHolder3.itemView;
                                WeakHashMap viewMap2 = ViewCompatHelper.viewMap;
                                view3.postOnAnimationDelayed(changeRunner, duration);
                            } else {
                                changeRunner.run();
                            }
                        }
                        if (!additionsEmpty) {
                            ArrayList additionBatch = new ArrayList();
                            additionBatch.addAll(additions);
                            itemAnimator.additionsList.add(additionBatch);
                            additions.clear();
                            PendingAnimationRunner additionRunner = new PendingAnimationRunner(itemAnimator, additionBatch, 2);
                            // If additions are the only group, they start immediately and the flag
                            // is cleared before returning.
                            if (removalsEmpty && movesEmpty && changesEmpty) {
                                additionRunner.run();
                                recyclerView2.mPostedAnimatorRunner = false;
                                return;
                            }
                            long changeDelay = 0;
                            long removeDelay = removalsEmpty ? 0L : duration;
                            if (!movesEmpty) {
                                duration = itemAnimator.moveDuration;
                            } else {
                                duration = 0;
                            }
                            if (!changesEmpty) {
                                changeDelay = itemAnimator.changeDuration;
                            }
                            // Additions wait for the removal duration plus the longer of the move
                            // and change durations, each counted only if that group exists. For
                            // example, removeDuration 120 and moveDuration 250 with no changes
                            // give 120 + 250 = 370 ms.
                            long max = Math.max(duration, changeDelay) + removeDelay;
                            RecyclerHolder recyclerHolder4 = (RecyclerHolder) additionBatch.get(0);
                            View view4 = recyclerHolder4.itemView;
                            WeakHashMap viewMap3 = ViewCompatHelper.viewMap;
                            view4.postOnAnimationDelayed(additionRunner, max);
                        }
                    }
                }
                // The flag is cleared on this path too, including when no animator is set.
                recyclerView2.mPostedAnimatorRunner = false;
                return;
        }
    }
}
