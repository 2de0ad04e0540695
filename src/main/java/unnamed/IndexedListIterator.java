/*
 * Read-only ListIterator over positions 0 to size, where a subclass supplies each element through
 * getElement and this class only moves a cursor. The index sits between elements: next reads at
 * the cursor and then advances, while previous steps back and then reads, so alternating the two
 * returns the same element. The add and set methods throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public abstract class IndexedListIterator extends AbstractReadOnlyList implements ListIterator {
    public int index;
    public final int size;

    public IndexedListIterator(int size, int index) {
        Assertions.checkPositionIndex(index, size);
        this.size = size;
        this.index = index;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public abstract Object getElement(int i);

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            // Post-increment: with size 3 and index 0, next returns getElement(0) and leaves index
            // at 1; at index 3 hasNext is false.
            int i = this.index;
            this.index = i + 1;
            return getElement(i);
        }
        Logger3.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            // Pre-decrement: from index 1 this reads getElement(0) and leaves index at 0, where
            // hasPrevious becomes false.
            int i = this.index - 1;
            this.index = i;
            return getElement(i);
        }
        Logger3.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // At index 0 this yields -1, which matches hasPrevious being false.
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
