package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.badge.BadgeDrawable;

/**
 * An item with an icon (anchor) in an inner frame and an indicator (content) behind it. In mode 1
 * with a WRAP_CONTENT (-2) content width the indicator follows the frame's size, at most
 * maxContentWidth and the item width less sideMargin on each side; a badge (focusDrawable) tracks
 * the icon. LayoutChangeDispatcher kind 4 does both on each layout of the frame.
 */
public class PlayerOverlay extends FrameLayout {
    public final View content;
    public final FrameLayout frame;
    public final View anchor;
    public BadgeDrawable focusDrawable;
    public int mode;
    public int contentWidth = -2;
    public int maxContentWidth = Integer.MAX_VALUE;
    public int sideMargin;

    public PlayerOverlay(Context context, View anchor) {
        super(context);
        this.anchor = anchor;
        content = new View(context);
        addView(content, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        frame = new FrameLayout(context);
        frame.addView(anchor, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        addView(frame, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        frame.addOnLayoutChangeListener(new LayoutChangeDispatcher(this, 4));
    }
}
