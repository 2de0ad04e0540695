package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Iterator of a multimap view. Over a WrappedCollection it walks the values of one key; over a
 * key-set view it walks the keys, and removing a key drops all of its values. Either way removals
 * keep the owner's totalSize in step.
 */
public final class ViewIterator implements Iterator {
    public final Iterator delegateIterator;
    public final WrappedCollection collection;
    public final Collection originalDelegate;
    public final MultimapStore owner;
    public Map.Entry currentEntry;

    public ViewIterator(WrappedCollection collection) {
        this.collection = collection;
        this.owner = collection.owner;
        this.originalDelegate = collection.delegate;
        Collection delegate = collection.delegate;
        this.delegateIterator = delegate instanceof List ? ((List) delegate).listIterator() : delegate.iterator();
    }

    public ViewIterator(BaseCollectionView keySet) {
        this.collection = null;
        this.owner = keySet.owner;
        this.originalDelegate = null;
        this.delegateIterator = keySet.map.entrySet().iterator();
    }

    /** A value view whose collection was swapped since this iterator began reports it. */
    public void validateIterator() {
        if (this.collection != null) {
            this.collection.refreshDelegate();
            if (this.collection.delegate != this.originalDelegate) {
                throw new ConcurrentModificationException();
            }
        }
    }

    @Override
    public boolean hasNext() {
        validateIterator();
        return this.delegateIterator.hasNext();
    }

    @Override
    public Object next() {
        validateIterator();
        if (this.collection != null) {
            return this.delegateIterator.next();
        }
        this.currentEntry = (Map.Entry) this.delegateIterator.next();
        return this.currentEntry.getKey();
    }

    @Override
    public void remove() {
        if (this.collection != null) {
            this.delegateIterator.remove();
            this.owner.totalSize--;
            this.collection.removeIfEmpty();
            return;
        }
        if (this.currentEntry == null) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        Collection values = (Collection) this.currentEntry.getValue();
        this.delegateIterator.remove();
        this.owner.totalSize -= values.size();
        values.clear();
        this.currentEntry = null;
    }
}
