/*
 * Iterator with two modes chosen by constructor. For a ForwardIterable it walks indexes from 0 up
 * to the size taken at construction and rejects remove. For an AttributeStore it yields
 * AttributeEntry objects and skips internal keys in hasNext. In that mode it also throws
 * ConcurrentModificationException when the store's size no longer matches its snapshot, so removal
 * while iterating must go through remove.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class IndexedIterator implements Iterator {
    public final int kind;
    public final Iterable source;
    /**
     * In store mode this is the size snapshot; in ForwardIterable mode it is the next index, with
     * cursor holding the end.
     */
    public int expectedModCount;
    public int cursor;

    public IndexedIterator(ForwardIterable forwardIterable) {
        this.kind = 1;
        this.source = forwardIterable;
        this.expectedModCount = 0;
        this.cursor = forwardIterable.size();
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            default: {
                return this.expectedModCount < this.cursor;
            }
            case 0: {
                AttributeStore store = (AttributeStore) this.source;
                // Only a size change is caught; a change that keeps the size passes.
                if (store.size != this.expectedModCount) {
                    throw new ConcurrentModificationException("Use Iterator#remove() instead to remove attributes while iterating.");
                }
                // 跳过内部属性
                while (this.cursor < store.size && AttributeStore.isInternalKey(store.keys[this.cursor])) {
                    this.cursor++;
                }
                return this.cursor < store.size;
            }
        }
    }

    @Override
    public final Object next() {
        Object object = null;
        switch (this.kind) {
            default: {
                int index = this.expectedModCount;
                if (index < this.cursor) {
                    this.expectedModCount = index + 1;
                    object = ((ForwardIterable) this.source).get(index);
                } else {
                    Logger3.throwNoSuchElement();
                }
                break;
            }
            case 0: {
                AttributeStore store = (AttributeStore) this.source;
                int size = store.size;
                if (size != this.expectedModCount) {
                    throw new ConcurrentModificationException("Use Iterator#remove() instead to remove attributes while iterating.");
                }
                int index = this.cursor;
                // next itself does not skip internal keys, so they are hidden only when hasNext is
                // called first.
                if (index < size) {
                    String key = store.keys[index];
                    object = new AttributeEntry(key, (String) store.values[this.cursor], store);
                    this.cursor++;
                } else {
                    Logger3.throwNoSuchElement();
                }
                break;
            }
        }
        return object;
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 0: {
                ((AttributeStore) this.source).removeAt(--this.cursor);
                --this.expectedModCount;
            }
        }
    }

    public IndexedIterator(AttributeStore store) {
        this.kind = 0;
        this.source = store;
        this.expectedModCount = store.size;
        this.cursor = 0;
    }
}
