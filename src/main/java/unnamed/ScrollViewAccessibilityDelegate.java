/*
 * Mode 0 describes a NestedScrollView to accessibility services as a ScrollView. Events carry its
 * scroll position and range, and the node offers only the scroll actions that can actually move
 * the view. When the inherited handler declines a scroll action, the delegate scrolls the view by
 * one viewport itself. Mode 0 casts the view to NestedScrollView without checking, so it must only
 * be attached to such views. Any other mode calls the base delegate, and on the node path it then
 * sets the node not visible to the user.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

/**
 * Mode 0 reports a {@link NestedScrollView} as a scrollable {@link ScrollView};
 * any other mode hides the node from accessibility services.
 */
public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegateBase {

    /**
     * Fixed at construction; each callback switches on it, and only 0 gets its own behavior.
     */
    public final int mode;

    public ScrollViewAccessibilityDelegate(int mode) {
        this.mode = mode;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        switch (this.mode) {
            case 0:
                super.onInitializeAccessibilityEvent(view, event);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                event.setClassName(ScrollView.class.getName());
                // The view is scrollable only when its range is positive, so content that fits the
                // viewport (range 0) is reported as not scrollable.
                event.setScrollable(nestedScrollView.getScrollRange() > 0);
                event.setScrollX(nestedScrollView.getScrollX());
                event.setScrollY(nestedScrollView.getScrollY());
                event.setMaxScrollX(nestedScrollView.getScrollX());
                // The vertical maximum is the scroll range, so a screen reader can relate scrollY
                // to it, e.g. 250 of 500.
                event.setMaxScrollY(nestedScrollView.getScrollRange());
                return;
            default:
                super.onInitializeAccessibilityEvent(view, event);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfoWrapper) {
        int scrollRange;
        int mode = this.mode;
        // The node path calls the stored original delegate directly with the unwrapped info before
        // changing the class name and actions through the wrapper.
        View.AccessibilityDelegate accessibilityDelegate = this.originalDelegate;
        switch (mode) {
            case 0:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfoWrapper.info);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                nodeInfoWrapper.setClassName(ScrollView.class.getName());
                // A disabled view or one with nothing to scroll keeps only the class name and
                // offers no scroll actions.
                if (nestedScrollView.isEnabled() && (scrollRange = nestedScrollView.getScrollRange()) > 0) {
                    nodeInfoWrapper.setScrollable(true);
                    // Backward and up are offered only away from the top, and forward and down
                    // only short of the bottom. With range 500: scrollY 0 gets forward/down, 500
                    // gets backward/up, and 250 gets all four.
                    if (nestedScrollView.getScrollY() > 0) {
                        nodeInfoWrapper.addAction(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
                        nodeInfoWrapper.addAction(AccessibilityActionCompat.ACTION_SCROLL_UP);
                    }
                    if (nestedScrollView.getScrollY() < scrollRange) {
                        nodeInfoWrapper.addAction(AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
                        nodeInfoWrapper.addAction(AccessibilityActionCompat.ACTION_SCROLL_DOWN);
                        return;
                    }
                    return;
                }
                return;
            default:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfoWrapper.info);
                // Runs after the original delegate so its visibility value cannot overwrite this
                // one.
                nodeInfoWrapper.info.setVisibleToUser(false);
                return;
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        switch (this.mode) {
            case 0:
                boolean performAccessibilityAction = super.performAccessibilityAction(view, action, bundle);
                // The delegate scrolls only when the inherited handler did not handle the action,
                // and only when the view is enabled.
                if (!performAccessibilityAction) {
                    NestedScrollView nestedScrollView = (NestedScrollView) view;
                    boolean isEnabled = nestedScrollView.isEnabled();
                    performAccessibilityAction = false;
                    if (isEnabled) {
                        int height = nestedScrollView.getHeight();
                        Rect rect = new Rect();
                        // The on-screen rectangle is used only when the view has no transform and
                        // is at least partly visible; otherwise the full view height is the page
                        // size.
                        if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                            height = rect.height();
                        }
                        int scrollY = 0;
                        // Action 4096 skips straight to the forward path below, and scroll-down
                        // also reaches it. Action 8192 and scroll-up take the backward branch, and
                        // any other action returns false.
                        if (action != 4096) {
                            if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                                // Moves back one page of height minus top and bottom padding,
                                // clamped at 0. Example: scrollY 900, height 1000, padding 50 each
                                // gives page 900 and target 0.
                                scrollY = Math.max(nestedScrollView.getScrollY() - (height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop()), 0);
                                if (scrollY != nestedScrollView.getScrollY()) {
                                    // u gets a horizontal delta that brings scrollX back to 0 and
                                    // the vertical delta to the target. True is returned only when
                                    // the position changes, so an action at the top reports false.
                                    nestedScrollView.u(0 - nestedScrollView.getScrollX(), scrollY - nestedScrollView.getScrollY(), true);
                                    return true;
                                }
                                return false;
                            }
                            if (action != android.R.id.accessibilityActionScrollDown) {
                                return false;
                            }
                        }
                        // Moves forward one page, clamped to the scroll range. Example: scrollY
                        // 200, page 900, range 500 gives min(1100, 500) = 500.
                        scrollY = Math.min(nestedScrollView.getScrollY() + (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop(), nestedScrollView.getScrollRange());
                        if (scrollY != nestedScrollView.getScrollY()) {
                            nestedScrollView.u(0 - nestedScrollView.getScrollX(), scrollY - nestedScrollView.getScrollY(), true);
                            return true;
                        }
                        return false;
                    }
                }
                return performAccessibilityAction;
            default:
                return super.performAccessibilityAction(view, action, bundle);
        }
    }
}
