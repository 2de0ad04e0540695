/*
 * Wraps an AnimatedImageDrawable as an ElementSource. get returns the same drawable instance,
 * typed as Drawable; clear stops its animation and removes its callbacks; getSize estimates its
 * memory.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.util.Util;

public final class AnimatedDrawableResource implements ElementSource {
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void clear() {
        this.drawable.stop();
        this.drawable.clearAnimationCallbacks();
    }

    @Override
    public Class getElementClass() {
        return Drawable.class;
    }

    @Override
    public Object get() {
        return drawable;
    }

    @Override
    public int getSize() {
        int width = drawable.getIntrinsicWidth();
        int pixels = drawable.getIntrinsicHeight();
        // Glide's getBytesPerPixel gives 4 for ARGB_8888, so a 200 by 100 drawable counts 20,000
        // pixels and reports 4 × 20,000 × 2 = 160,000 bytes.
        int totalPixels = width * pixels;

        // Estimated as two ARGB_8888 frames
        return Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * totalPixels * 2;
    }
}
