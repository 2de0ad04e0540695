/*
 * Turns a press-and-drag on a view into events for a popup's list. While not dragging, it watches
 * touches itself. A down posts two delayed callbacks, and an up or cancel removes them. Moving
 * past the view's bounds plus the touch slop calls onLongPress. Once that returns true the
 * listener is dragging, and each later event is translated into the list's coordinates and
 * forwarded until the list declines it, the gesture ends or the popup is gone.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class LongPressDragListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * Scratch array reused to hold screen coordinates for each forwarded event.
     */
    public final int[] location;
    public final View view;
    public final int longPressTimeout;
    public final int tapTimeout;
    public final float touchSlop;
    public PressRunnable longPressRunnable;
    public PressRunnable tapRunnable;
    public boolean isDragging;
    public int pointerId;

    public LongPressDragListener(View view) {
        this.location = new int[2];
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // Midway between the tap and long-press timeouts: for example, 100 ms and 500 ms give 300
        // ms.
        this.longPressTimeout = (this.tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public final void cancelPendingCallbacks() {
        PressRunnable runnable = this.tapRunnable;
        View view = this.view;
        // The runnables are created on the first down, so both may still be null.
        if (runnable != null) {
            view.removeCallbacks(runnable);
        }
        PressRunnable runnable2 = this.longPressRunnable;
        if (runnable2 != null) {
            view.removeCallbacks(runnable2);
        }
    }

    public boolean dismissPopup() {
        // The base version reports true, which makes onTouch end the drag; an override that
        // returns false keeps isDragging set.
        PopupHandle popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean dragging = this.isDragging;
        View view = this.view;
        boolean handled;
        outer: {
            if (this.isDragging) {
                // Forward the event to the popup's list while it is showing
                PopupHandle popup = getPopup();
                if (popup != null && popup.isShowing()) {
                    PopupListView listView = popup.getListView();
                    if (listView != null && listView.isShown()) {
                        // The event is moved into the list's frame by adding this view's screen
                        // origin and subtracting the list's. With the view at (100,200), the list
                        // at (50,400) and a touch at (10,10), the list receives (60,-190).
                        MotionEvent forwardedEvent = MotionEvent.obtainNoHistory(event);
                        int[] loc = this.location;
                        view.getLocationOnScreen(loc);
                        forwardedEvent.offsetLocation(loc[0], loc[1]);
                        listView.getLocationOnScreen(loc);
                        forwardedEvent.offsetLocation(-loc[0], -loc[1]);
                        boolean forwarded = listView.onForwardedEvent(forwardedEvent, this.pointerId);
                        forwardedEvent.recycle();
                        int actionMasked = event.getActionMasked();
                        // Up (1) and cancel (3) end the drag even when the list accepted them.
                        if (forwarded && (actionMasked != 1 && actionMasked != 3)) {
                            handled = true;
                            break outer;
                        }
                    }
                }

                handled = !this.dismissPopup();
            } else {
                inner: {
                    if (view.isEnabled()) {
                        int actionMasked2 = event.getActionMasked();
                        // On a down, the first pointer is remembered and both callbacks are
                        // posted. The one stored in longPressRunnable uses the tap timeout, and
                        // tapRunnable uses the longer averaged delay.
                        if (actionMasked2 == 0) {
                            this.pointerId = event.getPointerId(0);
                            PressRunnable runnable = this.longPressRunnable;
                            if (runnable == null) {
                                runnable = new PressRunnable(this, 0);
                                this.longPressRunnable = runnable;
                            }

                            view.postDelayed(runnable, (long)this.tapTimeout);
                            runnable = this.tapRunnable;
                            if (runnable == null) {
                                runnable = new PressRunnable(this, 1);
                                this.tapRunnable = runnable;
                            }

                            view.postDelayed(runnable, (long)this.longPressTimeout);
                        } else if (actionMasked2 == 1) {
                            // An up before any drag drops both pending callbacks.
                            this.cancelPendingCallbacks();
                        } else if (actionMasked2 == 2) {
                            int pointerIndex = event.findPointerIndex(this.pointerId);
                            // A negative index means the tracked pointer is not in this event, so
                            // the move is ignored.
                            if (pointerIndex >= 0) {
                                float x = event.getX(pointerIndex);
                                float y = event.getY(pointerIndex);
                                float touchSlop = this.touchSlop;
                                // Pointer left the view bounds extended by the touch slop
                                if (!(x >= -touchSlop) || !(y >= -touchSlop) || !(x < ((float)(view.getRight() - view.getLeft())) + touchSlop) || !(y < ((float)(view.getBottom() - view.getTop())) + touchSlop)) {
                                    this.cancelPendingCallbacks();
                                    // Keeps parents, such as scroll containers, from taking over
                                    // the gesture once it has left the view.
                                    view.getParent().requestDisallowInterceptTouchEvent(true);
                                    boolean longPressed = this.onLongPress();
                                    if (longPressed) {
                                        handled = true;
                                        break inner;
                                    }
                                }
                            }
                        } else if (actionMasked2 == 3) {
                            this.cancelPendingCallbacks();
                        }
                    }
                    handled = false;
                }

                // A synthetic cancel (action 3) resets the view's own press state, so it does not
                // also react as a normal press.
                if (handled) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
            }
        }

        this.isDragging = handled;
        // The old state is ORed in, so the event that ends a drag is still reported as consumed.
        return handled || dragging;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Detaching clears the drag and the tracked pointer, so a reattached view starts from
        // idle.
        this.isDragging = false;
        this.pointerId = -1;
        PressRunnable runnable = this.longPressRunnable;
        if (runnable != null) {
            this.view.removeCallbacks(runnable);
        }
    }

    public abstract PopupHandle getPopup();

    /**
     * Returning true switches the listener into forwarding mode.
     */
    public abstract boolean onLongPress();
}
