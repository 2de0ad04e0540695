/*
 * Content frame that lets a popup handle key events first, and closes the popup's panel 0 when a
 * touch-down lands more than five pixels outside its bounds.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class OutsideTouchFrameLayout extends ContentFrameLayout {
    public final BackAction popup;

    public OutsideTouchFrameLayout(BackAction popup, ThemedContext context) {
        super(context);
        this.popup = popup;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Keys the popup does not handle continue through the normal dispatch.
        if (this.popup.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN; with the 5-pixel margin, a press at x = -3 still counts as
        // inside, while x = -6 closes the panel and consumes the event.
        if (event.getAction() == 0) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                BackAction popup = this.popup;
                popup.closePanel(popup.getPanel(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void setBackgroundResource(int i) {
        // Resolves the resource through PlaybackUtils2 instead of the framework lookup, then sets
        // it as the background drawable.
        setBackgroundDrawable(PlaybackUtils2.loadDrawable(getContext(), i));
    }
}
