package unnamed;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Added as a listener of a future: once it is done, hands its result to callback.onSuccess, or
 * its failure to callback.onError.
 */
public final class FutureCallbackRunner implements Runnable {
    public final Future future;
    public final Callback2 callback;
    public final int kind;

    public FutureCallbackRunner(Future future, Callback2 callback, int kind) {
        this.future = future;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = Uninterruptibles.getUninterruptibly(this.future);
        } catch (ExecutionException e) {
            // The callback gets the cause, not the wrapper.
            this.callback.onError(e.getCause());
            return;
        } catch (Throwable t) {
            this.callback.onError(t);
            return;
        }
        this.callback.onSuccess(result);
    }

    @Override
    public String toString() {
        return "FutureCallbackRunner{" + this.callback + "}";
    }
}
