/*
 * Defers a runnable to the next draw of the activity's window, then, acting as its own draw
 * listener and cleanup task, detaches from the decor view once loadState reports done or ten
 * seconds have passed.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class NextDrawExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public final BaseActivity owner;
    public final long deadline;
    public boolean useInvalidate;
    public Runnable pending;

    public NextDrawExecutor(BaseActivity owner) {
        this.owner = owner;
        // Uptime-based cutoff, 10000 ms after construction.
        this.deadline = SystemClock.uptimeMillis() + 10000L;
        this.useInvalidate = false;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.pending = runnable;
        View decorView = owner.getWindow().getDecorView();
        if (useInvalidate) {
            // invalidate may only be called on the main thread, so other threads use
            // postInvalidate.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        // Without forced invalidation, a DelayedRunnable with code 21 is posted for the next
        // animation frame.
        decorView.postOnAnimation(new DelayedRunnable(this, 21));
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.pending;
        if (runnable != null) {
            runnable.run();
            // Cleared after running so each submitted runnable runs at most once per execute.
            this.pending = null;
            LoadState loadState = owner.loadState;
            boolean done;
            synchronized (loadState.lock) {
                done = loadState.done;
            }
            if (done) {
                this.useInvalidate = false;
                // Removal is posted because the platform rejects removing a draw listener while
                // onDraw is being dispatched.
                owner.getWindow().getDecorView().post(this);
                return;
            }
            // loadState condition not achieved; wait for further draw/post
        } else if (SystemClock.uptimeMillis() > this.deadline) {
            // timed out waiting for pending draws
            this.useInvalidate = false;
            owner.getWindow().getDecorView().post(this);
        }
        // otherwise, continue waiting
    }

    // Stops listening for draws
    @Override
    public final void run() {
        owner.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
