package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Base of the coroutine dispatchers written here: the library's CoroutineDispatcher.
 */
public abstract class TaskDispatcher extends CoroutineDispatcher {
}
