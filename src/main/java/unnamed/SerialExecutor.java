package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

// Runs tasks one after another on a handler's thread; cancelPending drops those not started yet.
public final class SerialExecutor implements Executor {
    public final Handler handler;

    public SerialExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }

    public void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }
}
