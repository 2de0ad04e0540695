package unnamed;

import android.os.Handler;

import java.io.IOException;

/**
 * Prepares one media period at a time on its handler's thread (for a preload). The outcome, the
 * prepared period or the error, waits in pending until a consumer takes it (DeferredAction2 kind
 * 1); after release nothing is handed out. state holds the preload the loader works for.
 */
public final class ChunkLoader {
    /** The handler whose thread the loader runs on. */
    public static final class HandlerRef {
        public final Object handler;

        public HandlerRef(Handler handler) {
            this.handler = handler;
        }
    }

    public final Object lock = new Object();
    // The ChunkResult waiting for delivery.
    public final Holder pending = new Holder();
    public final Holder state = new Holder();
    public final HandlerRef handlerHolder;
    public PeriodHolder currentHolder;
    public boolean loading;
    public boolean released;

    public ChunkLoader(Handler handler, Object owner) {
        this.handlerHolder = new HandlerRef(handler);
        this.state.value = owner;
    }

    public void post(Runnable runnable) {
        ((Handler) handlerHolder.handler).post(runnable);
    }

    // The current period finished preparing; a period that is no longer current is released.
    public void onPeriodReady(PeriodHolder holder) {
        if (holder != currentHolder) {
            holder.release();
            return;
        }
        loading = false;
        deliver(new ChunkResult(holder, null));
    }

    // A failed load (RetryRunnable): the error waits for the consumer in place of a period.
    public void onLoadError(IOException error) {
        deliver(new ChunkResult(null, error));
    }

    public void release(PeriodHolder holder) {
        if (holder == currentHolder) {
            currentHolder = null;
            loading = false;
        }
        holder.release();
    }

    private void deliver(ChunkResult result) {
        synchronized (lock) {
            if (!released) pending.value = result;
        }
    }
}
