/*
 * Callback that receives a Bitmap with its BitmapPool and a finish signal.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface BitmapCallback {
    void onBitmapReady(BitmapPool pool, Bitmap bitmap);

    void onFinished();
}
