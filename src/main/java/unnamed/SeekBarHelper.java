package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Reads a themed seek bar's thumb and tick mark from its attributes, and draws the tick mark at
 * every step of the bar.
 */
public final class SeekBarHelper {
    public final SeekBar view;
    // The tick mark drawn at each step; null draws none.
    public Drawable thumb;

    public SeekBarHelper(SeekBar view) {
        this.view = view;
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatSeekBar, defStyleAttr, 0);
        Drawable thumbDrawable = a.getDrawable(R.styleable.AppCompatSeekBar_android_thumb);
        if (thumbDrawable != null) view.setThumb(thumbDrawable);
        Drawable tickMark = a.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
        ColorStateList tint = a.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
        a.recycle();
        if (tickMark != null) {
            tickMark = DrawableCompat.wrap(tickMark.mutate());
            if (tint != null) DrawableCompat.setTintList(tickMark, tint);
            tickMark.setCallback(view);
            DrawableCompat.setLayoutDirection(tickMark, view.getLayoutDirection());
            if (tickMark.isStateful()) tickMark.setState(view.getDrawableState());
        }
        thumb = tickMark;
        view.invalidate();
    }

    // One tick per step, from the left end to the right end of the track, centred vertically.
    public void drawTicks(Canvas canvas) {
        Drawable tickMark = thumb;
        int count = view.getMax();
        if (tickMark == null || count <= 1) return;
        int width = tickMark.getIntrinsicWidth();
        int height = tickMark.getIntrinsicHeight();
        int halfWidth = width >= 0 ? width / 2 : 1;
        int halfHeight = height >= 0 ? height / 2 : 1;
        tickMark.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
        float spacing = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / (float) count;
        int save = canvas.save();
        canvas.translate(view.getPaddingLeft(), view.getHeight() / 2f);
        for (int i = 0; i <= count; i++) {
            tickMark.draw(canvas);
            canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(save);
    }
}
