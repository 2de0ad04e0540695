package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A dispatcher that can run a task after a delay.
 */
public interface DelaySupport {
    TimeoutHandle invokeOnTimeout(long timeMillis, TimeoutTask task, CoroutineContext context);
}
