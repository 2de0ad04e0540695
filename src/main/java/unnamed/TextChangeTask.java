package unnamed;

import android.os.Handler;

/**
 * Runs action once typing pauses: every text change puts the pending run off by delayMillis, so
 * only the last change of a burst starts it.
 */
public final class TextChangeTask implements Runnable {
    public final Handler handler;
    public final Runnable action;
    public final long delayMillis;

    public TextChangeTask(Handler handler, Runnable action, long delayMillis) {
        this.handler = handler;
        this.action = action;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        handler.removeCallbacks(action);
        handler.postDelayed(action, delayMillis);
    }
}
