/*
 * Caches the delegate's first result behind a double-checked lock, so later calls return it
 * without asking the delegate again.
 */
package unnamed;

import java.io.Serializable;

/**
 * Like MemoizingSupplier, for a serializable delegate: the first value is kept, and the supplier
 * stays serializable.
 */
public final class SerializableMemoizingSupplier implements Supplier2, Serializable {
    public final Supplier2 delegate;
    /**
     * Transient: a deserialized copy starts uninitialized and calls the delegate again.
     */
    public transient volatile boolean initialized;
    public transient Object value;

    public SerializableMemoizingSupplier(Supplier2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    Object result = delegate.get();
                    // Written before the volatile flag, so any thread that sees initialized as
                    // true also sees this value.
                    value = result;
                    initialized = true;
                    return result;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        return "Suppliers.memoize(" + (initialized ? "<supplier that returned " + value + ">" : delegate) + ")";
    }
}
