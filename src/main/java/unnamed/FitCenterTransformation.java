/*
 * Glide transformation that scales a bitmap to fit within the target size using Glide's fitCenter,
 * keyed by one constant identity.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

// Fit-center bitmap transformation with a fixed cache key.
public final class FitCenterTransformation extends BitmapTransform {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    /**
     * Every instance equals every other and shares one hash and one digest, so Glide treats them
     * all as a single cache key.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int width, int height) {
        return TransformationUtils.fitCenter(pool, bitmap, width, height);
    }
}
