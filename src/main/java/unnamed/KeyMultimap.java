package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Multimap keeping the values of each key in a list; capacity is the expected number of values
 * per key and sizes each new list.
 */
public final class KeyMultimap extends MultimapStore {
    public final int capacity;

    public KeyMultimap(int capacity) {
        super(new HashMap());
        this.capacity = capacity;
    }

    /** Adds value under key; the same value may be stored more than once. */
    public boolean put(Object key, Object value) {
        Collection values = (Collection) this.map.get(key);
        if (values == null) {
            values = new ArrayList(this.capacity);
            this.map.put(key, values);
        }
        if (values.add(value)) {
            this.totalSize++;
            return true;
        }
        return false;
    }
}
