/*
 * Memberless type that implements Kotlin's CoroutineContext.Key.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey2 implements CoroutineContext.Key {
}
