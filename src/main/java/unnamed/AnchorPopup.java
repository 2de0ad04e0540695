package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A small floating list of entered terms, shown near the right end of an anchor view and moved by
 * dragging. Each row toggles its term in the selected set; the terms themselves are one shared
 * history, newest first.
 */
public final class AnchorPopup {
    // Shared by every popup; edited under its own lock.
    public static final ArrayList history = new ArrayList();
    // The place a drag left the popup, used when it opens again.
    public static boolean hasSavedPosition;
    public static int savedX = -1;
    public static int savedY = -1;

    public final View anchor;
    public final PopupWindow window;
    public final LinearLayout rows;
    public final Set selected = new LinkedHashSet();
    public boolean dragging;
    public float downRawX;
    public float downRawY;
    public int startX;
    public int startY;

    public AnchorPopup(View anchor) {
        this.anchor = anchor;
        this.rows = new LinearLayout(anchor.getContext());
        this.rows.setOrientation(LinearLayout.VERTICAL);
        this.window = new PopupWindow(rows, DisplayUtil.dp2px(148), LinearLayout.LayoutParams.WRAP_CONTENT, false);
    }

    /** The bottom edge of the anchor in window coordinates. */
    public int anchorBottom() {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        return location[1] + anchor.getHeight();
    }

    /** Moves the open popup (or opens it) at x, y; with save the place is kept for next time. */
    public void updatePosition(int x, int y, boolean save) {
        if (window.isShowing()) {
            window.update(x, y, -1, -1);
        } else {
            window.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
        }
        if (save) {
            hasSavedPosition = true;
            savedX = x;
            savedY = y;
        }
    }

    /** Rebuilds the rows from the history; selected terms are drawn in the accent colour. */
    public void refresh() {
        rows.removeAllViews();
        synchronized (history) {
            for (Object term : history) {
                TextView row = new TextView(anchor.getContext());
                row.setText(String.valueOf(term));
                row.setSingleLine(true);
                row.setPadding(DisplayUtil.dp2px(12), DisplayUtil.dp2px(8), DisplayUtil.dp2px(12), DisplayUtil.dp2px(8));
                row.setFocusable(true);
                row.setBackgroundResource(R.color.anchor_popup_row);
                row.setTextColor(anchor.getContext().getColor(selected.contains(term) ? R.color.anchor_popup_selected : R.color.anchor_popup_text));
                row.setOnClickListener(new ToggleSetClickListener(this, String.valueOf(term), 0));
                rows.addView(row);
            }
        }
    }
}
