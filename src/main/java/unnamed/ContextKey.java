package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Identifies an element in a coroutine context. */
public final class ContextKey implements CoroutineContext.Key {
  /**
   * A single shared key. ContextKey does not override equals, so matching is by identity.
   */
  public static final ContextKey INSTANCE = new ContextKey();
}
