/*
 * Scores candidate camera preview sizes against a desired size and computes the rect a chosen
 * preview is drawn in. Mode picks the policy: 0 uses scaleCrop, 1 uses scaleFit, and any other
 * value compares the raw sizes and places the preview at the origin. Both methods switch on the
 * same mode, and a preview with a non-positive side scores 0.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

public final class PreviewScaler extends PreviewScalingStrategy {
    public final int mode;

    public PreviewScaler(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final float getScore(Size preview, Size desired) {
        switch (this.mode) {
            case 0:
                if (preview.width <= 0 || preview.height <= 0) {
                    return 0.0f;
                }
                Size scaled = preview.scaleCrop(desired);
                float scaleRatio = (1.0f * scaled.width) / preview.width;
                // Upscaling is penalised: a ratio r above 1 becomes (1/r)^1.1, so doubling the
                // size scores about 0.47.
                if (scaleRatio > 1.0f) {
                    scaleRatio = (float) Math.pow(1.0f / scaleRatio, 1.1d);
                }
                // cropRatio is the sum of the width and height ratios, so an exact match gives 2
                // and a score of scaleRatio / 4. Any overshoot lowers the score quadratically.
                float cropRatio = (((1.0f * scaled.width) / desired.width) + ((scaled.height * 1.0f) / desired.height)) / 1.0f;
                return ((1.0f / cropRatio) / cropRatio) * scaleRatio;
            case 1:
                if (preview.width <= 0 || preview.height <= 0) {
                    return 0.0f;
                }
                Size fitted = preview.scaleFit(desired);
                float fitScaleRatio = (1.0f * fitted.width) / preview.width;
                if (fitScaleRatio > 1.0f) {
                    fitScaleRatio = (float) Math.pow(1.0f / fitScaleRatio, 1.1d);
                }
                // This is the product of the desired-to-fitted ratios, which is 1 for an exact
                // fit; the score is divided by its cube.
                float fitRatio = ((desired.width * 1.0f) / fitted.width) * (((desired.height * 1.0f) / fitted.height) / 1.0f);
                return ((((1.0f / fitRatio) / fitRatio) / fitRatio) * fitScaleRatio * 1.0f) / 1.0f;
            default:
                int width = preview.width;
                int height = preview.height;
                if (width <= 0 || height <= 0) {
                    return 0.0f;
                }
                int desiredWidth = desired.width;
                int desiredHeight = desired.height;
                float widthRatio = ((width * 1.0f) / desiredWidth) / 1.0f;
                float heightRatio = ((height * 1.0f) / desiredHeight) / 1.0f;
                // Each ratio below 1 is inverted, so a side that is too small or too large by the
                // same factor costs the same.
                if (widthRatio < 1.0f) {
                    widthRatio = 1.0f / widthRatio;
                }
                if (heightRatio < 1.0f) {
                    heightRatio = 1.0f / heightRatio;
                }
                float sizeScore = 1.0f / widthRatio / heightRatio;
                float aspectRatio = ((width * 1.0f) / height) / ((desiredWidth * 1.0f) / desiredHeight);
                if (aspectRatio < 1.0f) {
                    aspectRatio = 1.0f / aspectRatio;
                }
                // For example, a 640x480 preview against a desired 1280x720 has side ratios 2 and
                // 1.5, giving a sizeScore of 0.333. Its aspect ratio of 0.75 inverts to 1.333, and
                // cubing that gives a factor of 0.42, for a score near 0.14.
                return ((1.0f / aspectRatio) / aspectRatio) / aspectRatio * sizeScore;
        }
    }

    @Override
    public final Rect scalePreview(Size preview, Size desired) {
        switch (this.mode) {
            case 0:
                Size scaled = preview.scaleCrop(desired);
                Log.i("dw", "Preview: " + preview + "; Scaled: " + scaled + "; Want: " + desired);
                // Centers the scaled size over the desired area; for example, 1280x960 in 1280x720
                // gives offsetY 120 and Rect(0, -120, 1280, 840).
                int offsetX = (scaled.width - desired.width) / 2;
                int offsetY = (scaled.height - desired.height) / 2;
                return new Rect(-offsetX, -offsetY, scaled.width - offsetX, scaled.height - offsetY);
            case 1:
                Size fitted = preview.scaleFit(desired);
                Log.i("dw", "Preview: " + preview + "; Scaled: " + fitted + "; Want: " + desired);
                // A fitted size smaller than the view gives negative offsets, so the rect is inset
                // on that axis.
                int fitOffsetX = (fitted.width - desired.width) / 2;
                int fitOffsetY = (fitted.height - desired.height) / 2;
                return new Rect(-fitOffsetX, -fitOffsetY, fitted.width - fitOffsetX, fitted.height - fitOffsetY);
            default:
                return new Rect(0, 0, desired.width, desired.height);
        }
    }
}
