package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A panel of a dock, a menu and two side-by-side lists (follow and epg) inside root. When root
 * gets too small for them (LayoutChangeDispatcher kind 6 on root), narrow is set and the two lists are
 * stacked; ViewRunnable kind 1 applies the change and kind 2 lays the wide panel out again.
 */
public final class PanelLayout {
    public final View root;
    public final View dock;
    public final View follow;
    public final View epg;
    public final View menu;
    public boolean narrow;

    public PanelLayout(View root, View dock, View follow, View epg, View menu) {
        this.root = root;
        this.dock = dock;
        this.follow = follow;
        this.epg = epg;
        this.menu = menu;
    }

    // The view's width plus its left and right margins; 0 for no view.
    public static int widthWithMargins(View view) {
        if (view == null) return 0;
        int width = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams margins) {
            width += margins.leftMargin + margins.rightMargin;
        }
        return width;
    }

    // Stacks follow over epg when narrow, else puts them side by side.
    public void applyNarrow() {
        if (follow != null && follow.getParent() instanceof LinearLayout row) {
            row.setOrientation(narrow ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        }
        root.requestLayout();
    }

    public void relayout() {
        root.requestLayout();
    }
}
