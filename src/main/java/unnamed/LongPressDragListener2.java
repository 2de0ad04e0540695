package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts a drag on long press only when this flag is on, the item's movement flags allow it, and
 * the first pointer is still the active one.
 */
public final class LongPressDragListener2 extends GestureDetector.SimpleOnGestureListener {
    // We will recognize long press only when drag is enabled.
    public boolean longPressDragEnabled = true;
    public final GroupDragHelper touchHelper;

    public LongPressDragListener2(GroupDragHelper itemTouchHelper) {
        touchHelper = itemTouchHelper;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        final GroupDragHelper helper = touchHelper;
        final RangeDecoder callback = helper.callback;
        if (longPressDragEnabled) {
            View child = helper.findChildView(e);

            if (child != null) {
                RecyclerHolder vh = helper.recyclerView.M(child);

                if (vh != null) {
                    RecyclerView recyclerView = helper.recyclerView;
                    // Proceeds only if the absolute movement flags have a bit set within 0xff0000.
                    if ((RangeDecoder.convertToAbsoluteDirection(callback.getMovementFlags(recyclerView, vh),
                            recyclerView.getLayoutDirection()) & 0xff0000) != 0) {
                        int pointerId = e.getPointerId(0);

                        // The long press is triggered when a pointer goes down and stays in a small area for
                        // a while. So to make sure we are actually dragging we check that the initial pointer
                        // is still active before starting the drag.
                        if (pointerId == helper.activePointerId) {
                            final int index = e.findPointerIndex(helper.activePointerId);
                            float x = e.getX(index);
                            float y = e.getY(index);
                            // The start point and deltas are reset so the drag is measured from
                            // the long-press position.
                            helper.initialTouchX = x;
                            helper.initialTouchY = y;
                            helper.dy = 0f;
                            helper.dx = 0f;

                            // The callback's own switch must also be on; both this flag and it
                            // gate selection.
                            if (callback.isLongPressDragEnabled()) {
                                helper.select(vh, 2);
                            }
                        }
                    }
                }
            }
        }
    }
}
