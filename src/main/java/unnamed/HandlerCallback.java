package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread message handling. Kind 1 serves a GIF frame loader: message 1 shows the frame that
 * is ready, message 2 releases a frame target. Other kinds handle no messages.
 */
public final class HandlerCallback implements Handler.Callback {
    public final Object owner;
    public final int kind;

    public HandlerCallback(GifFrameLoader owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public HandlerCallback(CollectionInfoWrapper owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (this.kind != 1) {
            return false;
        }
        GifFrameLoader loader = (GifFrameLoader) this.owner;
        if (message.what == 1) {
            loader.onFrameReady((HandlerBitmapTarget) message.obj);
            return true;
        }
        if (message.what == 2) {
            loader.requestManager.clear((HandlerBitmapTarget) message.obj);
        }
        return false;
    }
}
