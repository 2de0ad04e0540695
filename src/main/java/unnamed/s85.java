/*
 * A single coroutine context element that is its own key, so any context can be asked for c
 * directly. The four overrides forward to the Element default implementations, which match
 * elements by the key getKey returns.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Context element that marks a coroutine started undispatched; c is both the element and its key.
 */
public final class s85 implements CoroutineContext.Element, CoroutineContext.Key {
    public static final s85 c = new s85();

    private s85() {
    }

    @Override
    public CoroutineContext.Key getKey() {
        // Being its own key, get(c) finds this element and minusKey(c) drops it.
        return this;
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
