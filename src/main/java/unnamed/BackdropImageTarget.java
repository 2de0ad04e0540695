/*
 * Shows a loaded bitmap as the activity's hero background. In landscape, a wider-than-tall image
 * is first cropped; the view is then set to center-crop, pivoted at its top edge and enlarged by
 * six percent.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tornerix.android.tv.ui.activity.TmdbPlayActivity;

public final class BackdropImageTarget extends ImageTarget {
    public final TmdbPlayActivity activity;

    public BackdropImageTarget(TmdbPlayActivity tmdbPlayActivity, ImageView imageView) {
        super(imageView, 0);
        this.activity = tmdbPlayActivity;
    }

    @Override // unnamed.ImageTarget
    public final void onResourceReady(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        TmdbPlayActivity tmdbPlayActivity = this.activity;
        // Configuration orientation 2 is ORIENTATION_LANDSCAPE.
        boolean landscape = tmdbPlayActivity.getResources().getConfiguration().orientation == 2;
        // In landscape, a wide image is cut down to its right half.
        if (landscape && bitmap.getWidth() > bitmap.getHeight()) {
            // The half width is rounded down and taken from the right edge. For a 1921-pixel-wide
            // image the crop starts at x 961 and is 960 wide, so the odd middle column is dropped.
            bitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth() - (bitmap.getWidth() / 2), 0, bitmap.getWidth() / 2, bitmap.getHeight());
        }
        tmdbPlayActivity.heroBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With pivot Y at 0, the 1.06 scale grows the image downward, and the top edge stays in
        // place.
        tmdbPlayActivity.heroBgView.setPivotY(0.0f);
        tmdbPlayActivity.heroBgView.setScaleX(1.06f);
        tmdbPlayActivity.heroBgView.setScaleY(1.06f);
        tmdbPlayActivity.heroBgView.setImageBitmap(bitmap);
    }
}
