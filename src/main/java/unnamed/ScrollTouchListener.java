package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a scrolling view inside a scrolling dialog keep its own touch scrolls: while a finger is
 * down the parents may not take the gesture. Kind 2 serves the login state editor.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    public final int kind;

    public ScrollTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        boolean release = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (view.getParent() != null) view.getParent().requestDisallowInterceptTouchEvent(!release);
        return false;
    }
}
