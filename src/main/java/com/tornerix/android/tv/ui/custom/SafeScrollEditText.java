package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field that scrolls its own text inside a scrolling parent: while the text can scroll,
 * the parent does not take the touch away.
 */
public class SafeScrollEditText extends AppCompatEditText {

    public SafeScrollEditText(Context context) {
        super(context);
    }

    public SafeScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            boolean scrollable = canScrollVertically(1) || canScrollVertically(-1) || canScrollHorizontally(1) || canScrollHorizontally(-1);
            int action = event.getActionMasked();
            boolean done = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
            parent.requestDisallowInterceptTouchEvent(scrollable && !done);
        }
        return super.onTouchEvent(event);
    }
}
