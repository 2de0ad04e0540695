/*
 * Wraps another iterator and passes each element through the subclass's transform as next returns
 * it. hasNext and remove go straight to the backing iterator, so remove acts on the underlying
 * collection.
 */
package unnamed;

import java.util.Iterator;

public abstract class MappingIterator implements Iterator {

    public final Iterator backingIterator;

    public MappingIterator(Iterator iterator) {
        // A null iterator throws NullPointerException at construction.
        if (iterator != null) {
            this.backingIterator = iterator;
            return;
        }
        throw new NullPointerException();
    }

    public abstract Object transform(Object obj);

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.backingIterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return transform(this.backingIterator.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.backingIterator.remove();
    }
}
