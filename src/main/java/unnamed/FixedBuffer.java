package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

/**
 * A bitmap pool that keeps nothing and recycles nothing (Glide's pool adapter): for bitmaps that
 * still belong to their drawable. kind tells its users apart.
 */
public final class FixedBuffer extends BitmapPoolAdapter {
    public final int kind;

    public FixedBuffer(int kind) {
        this.kind = kind;
    }

    // The bitmap stays with its owner, so it is neither pooled nor recycled here.
    @Override
    public void put(Bitmap bitmap) {
    }
}
