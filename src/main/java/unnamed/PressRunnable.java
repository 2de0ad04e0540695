/*
 * Both modes act on the view held by the LongPressDragListener. Mode 0 calls the parent only when
 * the view is attached to one. Any other mode first clears the listener's pending callbacks, then
 * acts only for an enabled view that is not long-clickable.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

// Posted by the listener: either stops the parent from intercepting touches, or triggers the long press.
public final class PressRunnable implements Runnable {
    public final int mode;
    public final LongPressDragListener holder;

    public PressRunnable(LongPressDragListener reference, int ordinal) {
      this.mode = ordinal;
      this.holder = reference;
    }

    @Override
    public final void run() {
      int selected = this.mode;
      LongPressDragListener listener = this.holder;
      switch (selected) {
        case 0:
          View view = listener.view;
          ViewParent parent = view.getParent();
          if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
          }
          return;
        default:
          listener.cancelPendingCallbacks();
          View target = listener.view;
          // A disabled view, or one with its own long-click handling, leaves the touch sequence
          // untouched.
          if (!target.isEnabled() || target.isLongClickable()) {
            return;
          }
          // When onLongPress accepts, the parent stops intercepting and the view gets a synthetic
          // ACTION_CANCEL at the current uptime, so it drops its pressed state. isDragging is then
          // set for the listener's later touch handling.
          if (listener.onLongPress()) {
            target.getParent().requestDisallowInterceptTouchEvent(true);
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            target.onTouchEvent(cancel);
            // The event came from the MotionEvent pool and is returned to it once the view has
            // handled it.
            cancel.recycle();
            listener.isDragging = true;
          }
      }
    }
  }
