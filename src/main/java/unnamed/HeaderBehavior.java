/*
 * Turns vertical drags on a header view into offset changes and flings. onInterceptTouchEvent
 * decides on ACTION_DOWN whether a drag may begin, and it claims the gesture once a move passes
 * the touch slop. onTouchEvent then shifts the header by each finger delta through the subclass's
 * applyDragOffset. On release it flings with an OverScroller whose steps run in a posted
 * FlingRunnable. The pointer id, last y, drag flag and velocity tracker persist across events and
 * are reset on up or cancel. Both methods cast the behavior to AppBarLayout.BaseBehavior and the
 * view to AppBarLayout.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.Reference;

public abstract class HeaderBehavior extends OffsetBehavior {
    /**
     * The pending fling step posted to the view; it is removed before a new fling starts, so only
     * one runs.
     */
    public FlingRunnable flingRunnable;
    public OverScroller scroller;
    public boolean isDragging;
    /**
     * -1 means no pointer is tracked, and moves are ignored until a down sets it.
     */
    public int activePointerId;
    public int lastMotionY;
    public int touchSlop;
    public VelocityTracker velocityTracker;

    public HeaderBehavior() {
    }

    public HeaderBehavior(int i) {
        super(i);
    }

    /**
     * Applies the offset with the widest int bounds, so no clamping happens here.
     */
    public final void setOffset(CoordinatorLayout coordinatorLayout, View view, int offset) {
        applyDragOffset(coordinatorLayout, view, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        OverScroller overScroller;
        // A negative slop marks it as not yet read; the platform's scaled value is then kept for
        // later events.
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }

        int actionMasked = motionEvent.getActionMasked();

        // While dragging, a move farther than the slop from the last y takes the gesture from the
        // children, e.g. slop 8, last y 100 and new y 110 intercepts.
        if (actionMasked == MotionEvent.ACTION_MOVE && isDragging) {
            if (activePointerId == -1) {
                return false;
            }
            int findPointerIndex = motionEvent.findPointerIndex(activePointerId);
            if (findPointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(findPointerIndex);
            if (Math.abs(y - lastMotionY) > touchSlop) {
                lastMotionY = y;
                return true;
            }
        }

        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activePointerId = -1;
            int x = (int) motionEvent.getX();
            int y2 = (int) motionEvent.getY();
            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) this;
            AppBarLayout appBarLayout = (AppBarLayout) view;
            Reference reference = baseBehavior.n_2;
            if (reference != null) {
                // Only drag when the tracked scrolling child is shown and already at its top
                View view2 = (View) reference.get();
                isDragging = view2 != null && view2.isShown() && !view2.canScrollVertically(-1) && coordinatorLayout.o(view, x, y2);
            } else {
                isDragging = coordinatorLayout.o(view, x, y2);
            }

            // A touch that lands on a running fling stops it and intercepts at once, so the header
            // is caught in place.
            if (isDragging) {
                lastMotionY = y2;
                activePointerId = motionEvent.getPointerId(0);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                overScroller = this.scroller;
                if (overScroller != null && !overScroller.isFinished()) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }

        // Events seen before interception also reach the tracker, so the release velocity includes
        // them.
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        int y;
        int findPointerIndex;
        boolean z = false;

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                findPointerIndex = motionEvent.findPointerIndex(activePointerId);
                if (findPointerIndex == -1) {
                    return false;
                }
                y = (int) motionEvent.getY(findPointerIndex);
                // Positive dy means the finger moved up, e.g. offset -20, last y 100 and y 90 give
                // dy 10 and a target of -30. The target is clamped between 0 and the negative down
                // nested scroll range plus the top inset.
                int dy = lastMotionY - y;
                lastMotionY = y;
                AppBarLayout appBarLayout = (AppBarLayout) view;
                applyDragOffset(coordinatorLayout, view, getCurrentOffset() - dy, -appBarLayout.getDownNestedScrollRange() + appBarLayout.getTopInset(), 0);
                break;
            }
            case MotionEvent.ACTION_UP: {
                VelocityTracker tracker = velocityTracker;
                if (tracker != null) {
                    tracker.addMovement(motionEvent);
                    // Velocity is in pixels per second, and the fling runs from the current offset
                    // within -totalScrollRange to 0.
                    velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = velocityTracker.getYVelocity(activePointerId);
                    AppBarLayout appBarLayout = (AppBarLayout) view;
                    int minOffset = -appBarLayout.getTotalScrollRange();
                    FlingRunnable runnable = flingRunnable;
                    if (runnable != null) {
                        view.removeCallbacks(runnable);
                        flingRunnable = null;
                    }
                    OverScroller overScroller = scroller;
                    if (overScroller == null) {
                        overScroller = new OverScroller(view.getContext());
                        scroller = overScroller;
                    }
                    overScroller.fling(0, getTopAndBottomOffset(), 0, Math.round(yVelocity), 0, 0, minOffset, 0);
                    // If the fling has steps left they run on animation frames; otherwise the base
                    // behavior's follow-up calls run at once.
                    if (scroller.computeScrollOffset()) {
                        view.postOnAnimation(flingRunnable = new FlingRunnable(this, coordinatorLayout, view));
                    } else {
                        ((AppBarLayout.BaseBehavior) this).F(coordinatorLayout, appBarLayout);
                        if (appBarLayout.s) {
                            appBarLayout.f(appBarLayout.g(AppBarLayout.BaseBehavior.C(coordinatorLayout)));
                        }
                    }
                    // Marks the release as consumed even though the drag state is cleared below.
                    z = true;
                }
                // falls through to reset the drag state
            }
            case MotionEvent.ACTION_CANCEL:
                // Up falls into this reset; the tracker is recycled and nulled so the next down
                // obtains a fresh one.
                isDragging = false;
                activePointerId = -1;
                VelocityTracker velocityTracker2 = velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Switches tracking to index 1 when index 0 lifts, else to index 0, and rounds the
                // new y to the nearest pixel.
                int index = motionEvent.getActionIndex() == 0 ? 1 : 0;
                activePointerId = motionEvent.getPointerId(index);
                lastMotionY = (int) (motionEvent.getY(index) + 0.5f);
                break;
            default:
                break;
        }

        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        return (isDragging) || z;
    }

    public abstract int getCurrentOffset();

    public abstract int applyDragOffset(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3);
}
