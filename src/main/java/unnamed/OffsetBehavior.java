/*
 * Keeps a CoordinatorLayout child topAndBottomOffset pixels below where layout put it:
 * onLayoutChild records the laid-out top, and each offset change moves the view by the difference.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Coordinator behavior that keeps its child moved vertically by an offset from where layout put
 * it.
 */
public abstract class OffsetBehavior extends CoordinatorLayout.Behavior<View> {
    public View child;
    public int layoutTop;
    public int topAndBottomOffset;

    public OffsetBehavior() {
    }

    public OffsetBehavior(int offset) {
        this.topAndBottomOffset = offset;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        this.child = child;
        this.layoutTop = child.getTop();
        applyOffset();
        return true;
    }

    /** Returns true when the offset changed. */
    public boolean setTopAndBottomOffset(int offset) {
        if (this.topAndBottomOffset == offset) {
            return false;
        }
        this.topAndBottomOffset = offset;
        applyOffset();
        return true;
    }

    public int getTopAndBottomOffset() {
        return this.topAndBottomOffset;
    }

    /**
     * Before the first layout child is null, so an offset set then is only stored and takes effect
     * in onLayoutChild.
     */
    private void applyOffset() {
        if (this.child != null) {
            // Moves by the gap between the wanted offset and the current one; for example, layout
            // top 100, view now at 110 and offset 25 give a shift of 15, to 125.
            this.child.offsetTopAndBottom(this.topAndBottomOffset - (this.child.getTop() - this.layoutTop));
        }
    }
}
