/*
 * Holds caption style and prebuilt layouts, and draws one caption onto a Canvas. The caption is
 * drawn either as a ready bitmap scaled into bitmapBounds or as text from textLayout and
 * shadowLayout. Callers fill the public fields and layouts before calling draw; the constructor
 * only reads theme line spacing, sizes the edge effect from screen density and prepares the three
 * paints.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class CaptionRenderer {
    public final float paddingLeft;
    public final float paddingTop;
    public final float paddingRight;
    public final float paddingBottom;
    public final float paddingExtra;
    public final TextPaint textPaint;
    public final Paint bitmapPaint;
    public final Paint backgroundPaint;
    public CharSequence text;
    public Layout.Alignment alignment;
    public int gravity;
    public float lineSpacing;
    public int edgeColor;
    public int textColor;
    public int backgroundColor;
    public int effectType;
    public float textSize;
    public float marginLeft;
    public float marginRight;
    public float marginTop;
    public int strokeWidth;
    public int maxWidth;
    public int maxLines;
    public int offsetX;
    public int offsetY;
    public Rect bitmapBounds;
    public Bitmap bitmap;
    public StaticLayout textLayout;
    public StaticLayout shadowLayout;
    public float shadowDx;
    public float shadowRadius;
    public float verticalOffset;
    public int bgPadding;
    public int lineSpacingBottom;
    public int lineSpacingRight;
    public int lineSpacingTop;
    public int lineSpacingLeft;

    public CaptionRenderer(Context context) {
        // Index 0 of the TypedArray is lineSpacingExtra in pixels and index 1 is
        // lineSpacingMultiplier, defaulting to 0 and 1.0; they land in paddingLeft and paddingTop.
        final TypedArray a = context.obtainStyledAttributes(null, new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
        paddingLeft = a.getDimensionPixelSize(0, 0);
        paddingTop = a.getFloat(1, 1.0F);
        a.recycle();
        // Two density-independent pixels rounded to whole pixels, reused for stroke width, shadow
        // radius and offsets; densityDpi 480 gives round(960 / 160) = 6.
        paddingRight = Math.round((context.getResources().getDisplayMetrics().densityDpi * 2.0F) / 160.0F);
        paddingBottom = paddingRight;
        paddingExtra = paddingBottom;
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
    }

    public void draw(Canvas canvas, boolean text) {
        if (!text) {
            canvas.drawBitmap(bitmap, null, bitmapBounds, bitmapPaint);
            return;
        }
        final Layout textLayout = this.textLayout;
        final Layout shadowLayout = this.shadowLayout;
        // Text drawing needs both layouts; if either is missing, nothing is drawn.
        if (textLayout == null || shadowLayout == null) {
            return;
        }
        final int saveCount = canvas.save();
        canvas.translate(offsetX, offsetY);
        // A fully transparent background skips the rectangle, which spans the layout's height and
        // its width widened by bgPadding on each side.
        if (Color.alpha(backgroundColor) > 0) {
            backgroundPaint.setColor(backgroundColor);
            canvas.drawRect(-bgPadding, 0, textLayout.getWidth() + bgPadding, textLayout.getHeight(), backgroundPaint);
        }
        // Effect 1 draws shadowLayout as a rounded outline in edgeColor before the fill pass
        // below; effect 2 only sets a drop shadow that the fill pass draws.
        if (effectType == 1) {
            textPaint.setStrokeJoin(Paint.Join.ROUND);
            textPaint.setStrokeWidth(paddingRight);
            textPaint.setColor(edgeColor);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            shadowLayout.draw(canvas);
        } else if (effectType == 2) {
            textPaint.setShadowLayer(paddingBottom, paddingExtra, paddingExtra, edgeColor);
        } else if (effectType == 3 || effectType == 4) {
            // Effects 3 and 4 draw shadowLayout with a shadow offset up and left, then give the
            // fill pass a shadow offset down and right. -1 is opaque white, so type 3 puts white
            // on the upper side and type 4 on the lower.
            final boolean offsetUp = effectType == 3;
            final int offsetColor = offsetUp ? -1 : edgeColor;
            final int shadowColor = offsetUp ? edgeColor : -1;
            final float shadowRadius = paddingBottom / 2.0F;
            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setShadowLayer(paddingBottom, -shadowRadius, -shadowRadius, offsetColor);
            shadowLayout.draw(canvas);
            textPaint.setShadowLayer(paddingBottom, shadowRadius, shadowRadius, shadowColor);
        }
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textLayout.draw(canvas);
        // Clearing the shadow layer keeps it from carrying into the next draw, and restoring the
        // save count undoes the translate.
        textPaint.setShadowLayer(0, 0, 0, 0);
        canvas.restoreToCount(saveCount);
    }
}
