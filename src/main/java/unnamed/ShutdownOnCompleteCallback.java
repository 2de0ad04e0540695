/*
 * Forwards each outcome to a wrapped ViewFinder and then shuts down the given executor, in a
 * finally block so the shutdown also happens when the delegate throws.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownOnCompleteCallback extends ViewFinder {

    public final ViewFinder delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownOnCompleteCallback(ViewFinder viewFinder, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = viewFinder;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailed(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onFailed(th);
        } finally {
            // ThreadPoolExecutor.shutdown lets tasks already queued finish but accepts no new
            // ones.
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onLoaded(androidx.emoji2.text.MetadataRepo holder) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onLoaded(holder);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
