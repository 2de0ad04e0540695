package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * List of a popup that can follow a drag which started on the popup's anchor.
 */
public class PopupListView extends ListView {
    public PopupListView(Context context) {
        super(context);
    }

    /**
     * Handles a touch event forwarded from the anchor. The item under the pointer is selected
     * while it moves and clicked when the pointer is released over it. Returns false once the
     * forwarded gesture should stop.
     */
    public boolean onForwardedEvent(MotionEvent event, int activePointerId) {
        boolean handled = true;
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                handled = false;
                break;
            case MotionEvent.ACTION_UP:
                handled = false;
                // fall through: a release also selects, and then clicks
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    handled = false;
                    break;
                }
                int position = pointToPosition((int) event.getX(index), (int) event.getY(index));
                if (position == INVALID_POSITION) {
                    break;
                }
                View child = getChildAt(position - getFirstVisiblePosition());
                setSelectionFromTop(position, child.getTop() - getPaddingTop());
                handled = true;
                if (action == MotionEvent.ACTION_UP) {
                    performItemClick(child, position, getItemIdAtPosition(position));
                }
                break;
            }
            default:
                break;
        }
        return handled;
    }
}
