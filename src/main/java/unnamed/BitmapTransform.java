package unnamed;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide bitmap transformation whose cache key is written by updateDigest.
 */
public abstract class BitmapTransform extends BitmapTransformation {

    public abstract void updateDigest(MessageDigest messageDigest);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        updateDigest(messageDigest);
    }
}
