/*
 * NestedScrollView without overscroll glow that clamps its measured height between an optional
 * minimum and maximum, read from XML attributes or set through setMaxHeight. It also recovers from
 * size changes that fail because focus sits outside its own hierarchy.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

import com.lanmo.android.lab.R;

public class CustomNestedScrollView extends NestedScrollView {

    public int minHeight;
    public int maxHeight;

    public CustomNestedScrollView(Context context) {
        super(context);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (attrs == null) return;
        // Index 0 is read as the minimum height and index 1 as the maximum; missing attributes
        // leave 0, which disables that bound.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomNestedScrollView);
        minHeight = a.getDimensionPixelSize(0, 0);
        maxHeight = a.getDimensionPixelSize(1, 0);
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // Replaces the parent's spec outright, even an EXACTLY one. For example, with
            // maxHeight 300 and content 500 tall, the view measures at most 300 and scrolls.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Applied after the maximum, so a minHeight larger than maxHeight wins.
        if (minHeight > 0 && getMeasuredHeight() < minHeight) {
            setMeasuredDimension(getMeasuredWidth(), minHeight);
        }
    }

    // A focused view outside this hierarchy can make the scroll view throw; drop its focus instead.
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            super.onSizeChanged(w, h, oldw, oldh);
        } catch (IllegalArgumentException e) {
            View focus = findFocus();
            if (focus == null || focus == this) throw e;
            ViewParent parent = focus.getParent();
            // Walks up from the focused view; reaching this view means the focus is a descendant,
            // so the original error is rethrown.
            while (parent instanceof View) {
                if (parent == this) throw e;
                parent = parent.getParent();
            }
            // Only focus outside this view's hierarchy is cleared, and in that case the exception
            // is swallowed.
            focus.clearFocus();
        }
    }

    public void setMaxHeight(int height) {
        maxHeight = height;
        // Relayout is needed because the cap only applies during onMeasure.
        requestLayout();
    }
}
