package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The future of a media controller being built (media3's MediaControllerHolder): it holds the
 * controller, completes with it once the controller is ready (connected), and runs its listeners
 * on the controller's application thread (TaskCallback).
 */
public final class TaskOwner extends BaseFuture {
    public final Handler handler;
    public PlaybackController controller;
    public boolean ready;

    public TaskOwner(Looper applicationLooper) {
        this.handler = new Handler(applicationLooper);
    }

    // The controller is connected: the future is done with it.
    public void attach(PlaybackController controller) {
        set(controller);
    }
}
