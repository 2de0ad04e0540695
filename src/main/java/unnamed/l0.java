package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Entry iterator of a multimap map view. Each entry holds a key and its values, read-only;
 * remove() drops the key with all of its values.
 */
public final class l0 implements Iterator {
    public final AbstractMapView view;
    public final Iterator delegateIterator;
    public Collection current;

    public l0(AbstractMapView view) {
        this.view = view;
        this.delegateIterator = view.map.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return this.delegateIterator.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = (Map.Entry) this.delegateIterator.next();
        this.current = (Collection) entry.getValue();
        return new AbstractMap.SimpleImmutableEntry(entry.getKey(), Collections.unmodifiableCollection(this.current));
    }

    @Override
    public void remove() {
        if (this.current == null) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        this.delegateIterator.remove();
        this.view.owner.totalSize -= this.current.size();
        this.current.clear();
        this.current = null;
    }
}
