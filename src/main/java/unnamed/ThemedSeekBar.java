/*
 * SeekBar built with the seekBarStyle attribute that applies ViewTinter, then defers an extra
 * thumb drawable and tick drawing to a SeekBarHelper configured from the same attributes; the
 * overrides keep that drawable's state in step with the view and draw the ticks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.lanmo.android.lab.R;

public final class ThemedSeekBar extends SeekBar {
    public final SeekBarHelper helper;

    public ThemedSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.seekBarStyle);
        ViewTinter.apply(getContext(), this);
        helper = new SeekBarHelper(this);
        helper.loadAttributes(attributeSet, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarHelper seekBarHelper = helper;
        View view = seekBarHelper.view;
        Drawable drawable = seekBarHelper.thumb;
        // setState returns true only when the new state changed the drawable, so the view is
        // invalidated only when a redraw is needed.
        if (drawable != null && drawable.isStateful() && drawable.setState(view.getDrawableState())) {
            view.invalidateDrawable(drawable);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = helper.thumb;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ticks are drawn after the bar, so they appear on top of it.
        helper.drawTicks(canvas);
    }
}
