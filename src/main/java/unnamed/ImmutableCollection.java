/*
 * A base for read-only collections. Each mutating method it overrides is final and always throws,
 * so a subclass supplies only iterator() and size() and cannot turn changes back on.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;

/**
 * Read-only collection: every change throws UnsupportedOperationException.
 */
public abstract class ImmutableCollection extends AbstractCollection implements Serializable {

    /**
     * Declared final so no subclass can accept additions; callers always get
     * UnsupportedOperationException.
     */
    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
