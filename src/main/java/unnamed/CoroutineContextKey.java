/*
 * Empty key type implementing CoroutineContext.Key, with no members of its own.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineContextKey implements CoroutineContext.Key {
}
