/*
 * Executor that posts each command to a Handler. The one-int constructor always targets the main
 * looper, whatever the type, while the two-argument constructor accepts any Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {

    public final int mode;
    public final Handler handler;

    public MainThreadExecutor(int type) {
        this.mode = type;
        switch (type) {
            case 1:
                this.handler = new Handler(Looper.getMainLooper());
                return;
            case 2:
                this.handler = new Handler(Looper.getMainLooper());
                return;
            default:
                this.handler = new Handler(Looper.getMainLooper());
                return;
        }
    }

    @Override
    public final void execute(Runnable command) {
        // Modes 0, 1 and 2 ignore the boolean from post, so a command refused by an exiting looper
        // is not reported; any other mode throws RejectedExecutionException instead.
        switch (mode) {
            case 0:
                handler.post(command);
                return;
            case 1:
                handler.post(command);
                return;
            case 2:
                handler.post(command);
                return;
            default:
                if (handler.post(command)) {
                    return;
                }
                throw new RejectedExecutionException(handler + " is shutting down");
        }
    }

    public MainThreadExecutor(Handler handler, int type) {
        this.mode = type;
        this.handler = handler;
    }
}
