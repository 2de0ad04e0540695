package unnamed;

import kotlinx.coroutines.DisposableHandle;

/**
 * Handle of a scheduled timeout; dispose() cancels it.
 */
public interface TimeoutHandle extends DisposableHandle {
}
