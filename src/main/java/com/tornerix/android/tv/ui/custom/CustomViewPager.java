package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.PagerView;

/**
 * The pager of the home categories, declared by this name in the home layout.
 */
public class CustomViewPager extends PagerView {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
