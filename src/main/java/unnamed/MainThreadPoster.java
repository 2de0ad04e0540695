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

    public void removeMessages(int what) {
        this.handler.removeMessages(what);
    }
}
