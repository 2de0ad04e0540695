/*
 * Presents a TransformedMap's values as a live view with no storage of its own: iteration maps
 * each entry of the map's entry iterator to its value, and size, isEmpty and clear go straight to
 * the map.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/**
 * The values of a TransformedMap, read through its entries. Removing a value removes its entry.
 */
public final class ValuesView extends AbstractCollection {
    public final TransformedMap map;

    public ValuesView(TransformedMap map) {
        // A null map fails here, not on first use.
        map.getClass();
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new MappingIterator(this.map.entrySet().iterator()) {
            @Override
            public Object transform(Object entry) {
                return ((Map.Entry) entry).getValue();
            }
        };
    }

    /**
     * Removes only the first entry in iteration order whose value equals the argument (null
     * matches null), by key; with values a, b, a, remove(a) leaves b, a.
     */
    @Override
    public boolean remove(Object value) {
        Iterator it = this.map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object v = entry.getValue();
            if (v == null ? value == null : v.equals(value)) {
                this.map.remove(entry.getKey());
                return true;
            }
        }
        return false;
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public void clear() {
        this.map.clear();
    }
}
