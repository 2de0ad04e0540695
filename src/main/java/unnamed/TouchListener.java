package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touches on home views; kind picks the view. Kind 3, the more-categories arrow: a press stops
 * the strip where it is before the click scrolls it on. The touch is never used up.
 */
public final class TouchListener implements View.OnTouchListener {
    public final VodFragment fragment;
    public final int kind;

    public TouchListener(VodFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 3 && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ((RecyclerView) fragment.binding.type).stopScroll();
        }
        return false;
    }
}
