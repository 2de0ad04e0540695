package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Map kept as two parallel lists, so entries can be read and removed by index. Keys are compared
 * with equals and may be null. count is the number of entries.
 */
public class IndexedMapBase {
    public final ArrayList keys;
    public final ArrayList values;
    public int count;

    public IndexedMapBase(int capacity) {
        this.keys = new ArrayList(capacity);
        this.values = new ArrayList(capacity);
    }

    public final Object getKey(int index) {
        return this.keys.get(index);
    }

    public final Object getValue(int index) {
        return this.values.get(index);
    }

    /** Index of the key, or -1 when it is absent. */
    public final int indexOf(Object key) {
        for (int i = 0; i < this.count; i++) {
            if (Objects.equals(this.keys.get(i), key)) {
                return i;
            }
        }
        return -1;
    }

    public final boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public final Object get(Object key) {
        int index = indexOf(key);
        return index >= 0 ? this.values.get(index) : null;
    }

    /** Returns the value the key had before, or null. */
    public final Object put(Object key, Object value) {
        int index = indexOf(key);
        if (index >= 0) {
            return this.values.set(index, value);
        }
        this.keys.add(key);
        this.values.add(value);
        this.count++;
        return null;
    }

    /** Removes the entry at index and returns its value. */
    public final Object removeEntry(int index) {
        this.keys.remove(index);
        this.count--;
        return this.values.remove(index);
    }

    public final boolean isEmpty() {
        return this.count <= 0;
    }

    public final void clear() {
        this.keys.clear();
        this.values.clear();
        this.count = 0;
    }
}
