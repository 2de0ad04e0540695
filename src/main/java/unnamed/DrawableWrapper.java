/*
 * Draws an inner drawable and passes bounds, alpha and colour filter on to it, while the
 * constructor registers callback on that drawable. With no inner drawable (null), nothing is
 * drawn, opacity is TRANSPARENT and intrinsic width and height are -1, the Drawable convention for
 * having no intrinsic size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws an inner drawable in its own bounds. The inner drawable's invalidations and scheduling go
 * through callback to this wrapper's own callback.
 */
public class DrawableWrapper extends Drawable {
    /**
     * Public and not final, but only the constructor registers callback, so a drawable assigned
     * here later does not route its invalidations through this wrapper.
     */
    public Drawable drawable;
    public final Drawable.Callback callback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    };

    public DrawableWrapper(Drawable drawable) {
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this.callback);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.drawable != null) {
            this.drawable.draw(canvas);
        }
    }

    /**
     * setBounds on the wrapper lands here, so the inner drawable always fills the same rectangle;
     * without this it keeps its old or empty bounds and draws in the wrong place.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        if (this.drawable != null) {
            this.drawable.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.drawable != null) {
            this.drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (this.drawable != null) {
            this.drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return this.drawable != null ? this.drawable.getOpacity() : android.graphics.PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.drawable != null ? this.drawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.drawable != null ? this.drawable.getIntrinsicHeight() : -1;
    }
}
