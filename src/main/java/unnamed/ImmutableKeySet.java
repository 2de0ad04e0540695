/*
 * A live key view of an ImmutableMap. Its order, size and membership all come from the map itself,
 * not from a stored copy of the keys.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Keys of an ImmutableMap, in the order of its entries.
 */
public final class ImmutableKeySet extends ImmutableSet {
    public final ImmutableMap map;

    public ImmutableKeySet(ImmutableMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        // Each call walks the map's entry set afresh and maps every entry to its key, so keys come
        // in entry order.
        final Iterator entries = this.map.entrySet().iterator();
        return new MappingIterator(entries) {
            @Override
            public Object transform(Object entry) {
                return ((Map.Entry) entry).getKey();
            }
        };
    }

    @Override
    public boolean contains(Object key) {
        // Membership goes to the map's containsKey, not to a walk of the iterator.
        return this.map.containsKey(key);
    }

    @Override
    public int size() {
        return this.map.size();
    }
}
