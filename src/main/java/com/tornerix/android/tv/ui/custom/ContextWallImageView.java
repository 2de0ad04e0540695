/*
 * ImageView that places its drawable through its own matrix and recomputes that matrix whenever
 * the view size or the drawable changes. Tall or narrow images are scaled to the content width and
 * pinned to the top. All others are scaled to cover the padded area and centered, so any overflow
 * is cropped evenly on both sides.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class ContextWallImageView extends AppCompatImageView {

    /**
     * Reused on every update so no new Matrix is allocated per layout.
     */
    public final Matrix imageMatrix;

    public ContextWallImageView(Context context) {
        this(context, null);
    }

    public ContextWallImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        this.imageMatrix = new Matrix();
        // MATRIX scale type is required for setImageMatrix to take effect.
        this.setScaleType(ImageView.ScaleType.MATRIX);
    }

    // Narrow images fill the width from the top; others are center-cropped.
    public final void updateImageMatrix() {
        final Drawable drawable = this.getDrawable();
        final int contentWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        final int contentHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        // Skips the update before layout gives a size, or when padding consumes the whole view.
        if (drawable == null || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }

        final int imageWidth = drawable.getIntrinsicWidth();
        final int imageHeight = drawable.getIntrinsicHeight();
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }

        float scale;
        float translateX;
        float translateY;
        // Threshold is min(1.2, contentRatio × 0.75). With content 1000×500 it is min(1.2, 1.5) =
        // 1.2. An 800×1000 image (ratio 0.8) takes the first branch: scale 1.25, height 1250, with
        // the bottom cropped. A 2000×1000 image (ratio 2) gets scale 0.5 and no offset.
        if ((float) imageWidth / (float) imageHeight < Math.min(1.2f, (float) contentWidth / (float) contentHeight * 0.75f)) {
            scale = (float) contentWidth / (float) imageWidth;
            translateY = 0.0f;
            translateX = 0.0f;
        } else {
            scale = Math.max((float) contentWidth / (float) imageWidth, (float) contentHeight / (float) imageHeight);
            translateY = ((float) contentHeight - (float) imageHeight * scale) * 0.5f;
            translateX = ((float) contentWidth - (float) imageWidth * scale) * 0.5f;
        }

        final Matrix matrix = this.imageMatrix;
        matrix.reset();
        matrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels and shifted by the padding so the image sits inside
        // the content area.
        matrix.postTranslate((float) (this.getPaddingLeft() + Math.round(translateX)), (float) (this.getPaddingTop() + Math.round(translateY)));
        this.setImageMatrix(matrix);
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.updateImageMatrix();
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);
        this.updateImageMatrix();
    }
}
