package unnamed;

import android.os.Handler;

/**
 * Posts work and messages to the thread of its handler.
 */
public final class MainThreadPoster {
    public final Handler handler;

    public MainThreadPoster(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    // A message for this thread, not yet sent; the caller sends it and recycles the sender.
    public MessageSender obtainMessage(int what, int arg1, int arg2) {
        return new MessageSender(this.handler.obtainMessage(what, arg1, arg2));
    }

    public void removeMessages(int what) {
        this.handler.removeMessages(what);
    }
}
