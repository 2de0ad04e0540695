/*
 * Wraps a Supplier2 so that its get runs once and later calls return the stored value. It uses
 * double-checked locking, and a non-null volatile delegate marks the value as not yet computed.
 */
package unnamed;

public final class MemoizingSupplier implements Supplier2 {
    public final Object lock = new Object();
    public Object value;
    public volatile Supplier2 delegate;

    public MemoizingSupplier(Supplier2 supplier2) {
        this.delegate = supplier2;
    }

    @Override // unnamed.Supplier2
    public final Object get() {
        if (this.delegate != null) {
            Object obj = this.lock;
            synchronized (obj) {
                if (this.delegate != null) {
                    Object obj2 = this.delegate.get();
                    this.value = obj2;
                    // The value is written before the volatile delegate is cleared. A thread that
                    // then reads null on the unlocked path sees the stored value. A null result is
                    // cached like any other.
                    this.delegate = null;
                    return obj2;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // Before the first get the text shows the delegate itself, and afterwards it shows the
        // cached value.
        Object obj = this.delegate;
        if (obj == null) {
            obj = "<supplier that returned " + this.value + ">";
        }
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }
}
