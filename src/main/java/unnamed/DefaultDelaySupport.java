/*
 * A single shared instance hands each timeout to the coroutines library's default delay and wraps
 * the handle it gets back.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.DisposableHandle;

/**
 * Runs timeouts on the coroutines library's default delay executor.
 */
public final class DefaultDelaySupport implements DelaySupport {
    public static final DefaultDelaySupport INSTANCE = new DefaultDelaySupport();

    @Override
    public TimeoutHandle invokeOnTimeout(long timeMillis, TimeoutTask task, CoroutineContext context) {
        final DisposableHandle handle = DefaultExecutorKt.getDefaultDelay().invokeOnTimeout(timeMillis, task, context);
        // Disposing the returned handle disposes the library's handle, dropping a task that has
        // not run yet.
        return handle::dispose;
    }
}
