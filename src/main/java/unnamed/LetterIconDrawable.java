/*
 * Draws a filled shape with a text string centred on top. The constructor takes shape, text,
 * typeface, size and fill colour from a LetterIconSpec and sets a white text paint; draw paints
 * the shape through the superclass, then lays the text over it within the current bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;

import java.util.Objects;

public final class LetterIconDrawable extends ShapeDrawable {
    public final int intrinsicHeight = -1;
    public final int intrinsicWidth = -1;
    public final String text;
    public final Paint textPaint;
    public final int textSize;


    public LetterIconDrawable(LetterIconSpec spec) {
        super(spec.shape);
        this.text = spec.text;
        int color = spec.color;
        this.textSize = spec.textSize;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and the colour -1 set below is opaque white.
        Paint paint = new Paint(1);
        this.textPaint = paint;
        paint.setColor(-1);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(spec.typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(0.0f);
        Paint paint2 = new Paint(1);
        paint2.setColor(Color.rgb((int) (Color.red(color) * 0.9f), (int) (Color.green(color) * 0.9f), (int) (Color.blue(color) * 0.9f)));
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(0.0f);
        paint2.setAntiAlias(true);
        Paint paint3 = getPaint();
        Objects.requireNonNull(paint3);
        paint3.setColor(color);
    }

    @Override
    public final void draw(Canvas canvas) {
        Objects.requireNonNull(canvas);
        super.draw(canvas);
        Rect bounds2 = getBounds();
        Objects.requireNonNull(bounds2);
        // Saving and restoring to this count undoes the translate, so the caller's canvas comes
        // back unchanged.
        int save = canvas.save();
        canvas.translate(bounds2.left, bounds2.top);
        // The intrinsic sizes are fixed at -1, so width and height always come from the bounds.
        int width = this.intrinsicWidth < 0 ? bounds2.width() : this.intrinsicWidth;
        int height = this.intrinsicHeight < 0 ? bounds2.height() : this.intrinsicHeight;
        // Without a fixed text size the size is half the shorter side, by integer division: bounds
        // of 100 by 60 give 30.
        float min = (this.textSize < 0 ? Math.min(width, height) / 2 : this.textSize);
        this.textPaint.setTextSize(min);
        Rect rect = new Rect();
        Paint paint = this.textPaint;
        String str = this.text;
        paint.getTextBounds(str, 0, str != null ? str.length() : 0, rect);
        Paint paint2 = this.textPaint;
        String str2 = this.text;
        // Text bounds are measured from the baseline, so subtracting their centre Y from half the
        // height centres the glyphs vertically: height 60 with bounds from -22 to 0 puts the
        // baseline at 41. Centre alignment handles the horizontal part.
        canvas.drawText(str2 == null ? "" : str2, width / 2, (height / 2) - rect.exactCenterY(), paint2);
        canvas.restoreToCount(save);
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void setAlpha(int i) {
        this.textPaint.setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.textPaint.setColorFilter(colorFilter);
    }
}
