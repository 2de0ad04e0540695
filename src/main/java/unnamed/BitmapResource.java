package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

/**
 * A bitmap lent from a pool; clear gives it back to the pool.
 */
public final class BitmapResource implements ElementSource {
    public final Bitmap bitmap;
    public final BitmapPool pool;

    public BitmapResource(Bitmap bitmap, BitmapPool pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    // No resource for a null bitmap.
    public static BitmapResource obtain(BitmapPool pool, Bitmap bitmap) {
        return bitmap == null ? null : new BitmapResource(bitmap, pool);
    }

    @Override
    public void clear() {
        pool.put(bitmap);
    }

    @Override
    public Class getElementClass() {
        return Bitmap.class;
    }

    @Override
    public Object get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        return Util.getBitmapByteSize(bitmap);
    }
}
