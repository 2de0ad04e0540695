/*
 * Receives a decoded Bitmap through the callback g and hands it to a Handler as message 1, with
 * this target as the message object. The callback m drops the reference.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class HandlerBitmapTarget extends nb0 {
    public final Handler handler;
    public final int frameIndex;
    public final long delayMillis;
    public Bitmap bitmap;

    public HandlerBitmapTarget(Handler handler, int frameIndex, long delayMillis) {
        super(0);
        this.handler = handler;
        this.frameIndex = frameIndex;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void g(Object object) {
        this.bitmap = (Bitmap) object;
        Handler handler = this.handler;
        // sendMessageAtTime takes an absolute time on the SystemClock.uptimeMillis clock, so
        // delayMillis is used as the delivery moment rather than as an offset from now.
        handler.sendMessageAtTime(handler.obtainMessage(1, this), this.delayMillis);
    }

    @Override
    public final void m(Drawable drawable) {
        // Clearing the field makes any later reader of the message find no bitmap.
        this.bitmap = null;
    }
}
