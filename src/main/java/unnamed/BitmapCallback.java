package unnamed;

import android.graphics.Bitmap;

/**
 * Receives each ready bitmap with its pool, then onFinished.
 */
public interface BitmapCallback {
    void onBitmapReady(BitmapPool pool, Bitmap bitmap);

    void onFinished();
}
