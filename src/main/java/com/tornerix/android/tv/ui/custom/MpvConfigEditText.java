/*
 * An AppCompatEditText with only the two basic constructors, so that layouts can inflate it by
 * this class name.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The multi-line editor of an mpv config profile. */
public class MpvConfigEditText extends AppCompatEditText {
    public MpvConfigEditText(Context context) {
        super(context);
    }

    public MpvConfigEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
