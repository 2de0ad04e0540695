package unnamed;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * A map that keeps keys and values in two arrays, in the order the keys were first put; slot i
 * holds keyArray()[i] and valueArray()[i]. When a delegate map is set, all entries live there
 * instead and the arrays are not used.
 */
public final class IndexedHashMap {
    // Marks a slot with no key.
    public static final Object SENTINEL = new Object();

    public Object[] keys = new Object[4];
    public Object[] values = new Object[4];
    public int size;
    public Map delegate;

    public Map delegateOrNull() {
        return this.delegate;
    }

    public Object[] keyArray() {
        return this.keys;
    }

    public Object[] valueArray() {
        return this.values;
    }

    public int size() {
        return this.delegate != null ? this.delegate.size() : this.size;
    }

    // The slot of the key, or -1 when it is not in the map.
    public int indexOf(Object key) {
        for (int i = 0; i < this.size; i++) {
            if (Objects.equals(this.keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    // Puts the value under the key and returns the value it replaced, or null.
    public Object put(Object key, Object value) {
        if (this.delegate != null) {
            return this.delegate.put(key, value);
        }
        int index = indexOf(key);
        if (index != -1) {
            Object previous = this.values[index];
            this.values[index] = value;
            return previous;
        }
        if (this.size == this.keys.length) {
            this.keys = Arrays.copyOf(this.keys, this.size * 2);
            this.values = Arrays.copyOf(this.values, this.size * 2);
        }
        this.keys[this.size] = key;
        this.values[this.size] = value;
        this.size++;
        return null;
    }
}
