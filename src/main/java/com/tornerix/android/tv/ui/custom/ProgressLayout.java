package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanmo.android.lab.R;

/**
 * The frame of a page that holds its content and the progress shown while the page loads.
 */
public class ProgressLayout extends FrameLayout {

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 1 while loading: only the progress child (id progress) shows; 2 content: nothing shows over
    // the page; 3 error: the other children (the error) show.
    public void setState(int state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean progress = child.getId() == R.id.progress;
            child.setVisibility(progress ? (state == 1 ? VISIBLE : GONE) : (state == 3 ? VISIBLE : GONE));
        }
    }
}
