package unnamed;

import java.util.ListIterator;

/** A list iterator that cannot change the list: add, set and remove throw. */
public abstract class ReadOnlyListIterator implements ListIterator {
    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
