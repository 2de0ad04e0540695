package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the keys (kind 0) or the values (any other kind) of an indexed map by index. remove takes
 * out the entry last returned.
 */
public final class IndexIterator implements Iterator {
    public final ed map;
    public final int kind;
    public int index;
    public boolean canRemove;

    public IndexIterator(ed map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.map.count;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = this.kind == 0 ? this.map.getKey(this.index) : this.map.getValue(this.index);
        this.index++;
        this.canRemove = true;
        return result;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException();
        }
        // The entry before the cursor goes, so the cursor steps back with it.
        this.index--;
        this.map.removeEntry(this.index);
        this.canRemove = false;
    }
}
