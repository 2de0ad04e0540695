package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour filters for gain maps: alphaFilter copies a single-channel (ALPHA_8) gain map into the
 * red, green and blue channels of an opaque bitmap.
 */
public final class GainmapFilters {
    public static final ColorMatrixColorFilter alphaFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
            0, 0, 0, 1, 0,
            0, 0, 0, 1, 0,
            0, 0, 0, 1, 0,
            0, 0, 0, 0, 255}));

    private GainmapFilters() {
    }
}
