/*
 * Keeps an HTML node's attributes in two parallel arrays whose first size slots are live; lookups
 * scan linearly, put overwrites in place or appends, and removeAt closes the gap, while iteration
 * goes through IndexedIterator.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Attributes of an HTML node in insertion order: keys and values in parallel arrays, the first
 * size slots in use. Keys starting with '/' are internal and are skipped when iterating.
 */
public class AttributeStore implements Iterable<AttributeEntry>, Cloneable {
    public int size;
    public String[] keys = new String[3];
    public Object[] values = new Object[3];

    public static boolean isInternalKey(String key) {
        return key != null && key.length() > 1 && key.charAt(0) == '/';
    }

    public int indexOfKey(String key) {
        for (int i = 0; i < size; i++) {
            if (key.equals(keys[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The value of key, or "" if it is absent. */
    public String get(String key) {
        int i = indexOfKey(key);
        return i == -1 || values[i] == null ? "" : (String) values[i];
    }

    public AttributeStore put(String key, String value) {
        int i = indexOfKey(key);
        if (i != -1) {
            values[i] = value;
            return this;
        }
        // Full arrays double together so indexes stay aligned: three slots grow to 6, then 12.
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        values[size] = value;
        size++;
        return this;
    }

    public void removeAt(int index) {
        // Slots after index that move one left; removing index 2 of size 3 moves none.
        int shifted = size - index - 1;
        if (shifted > 0) {
            System.arraycopy(keys, index + 1, keys, index, shifted);
            System.arraycopy(values, index + 1, values, index, shifted);
        }
        size--;
        // The freed tail slot is nulled so it keeps no removed key or value.
        keys[size] = null;
        values[size] = null;
    }

    @Override
    public Iterator<AttributeEntry> iterator() {
        return new IndexedIterator(this);
    }

    @Override
    public AttributeStore clone() {
        try {
            // super.clone shares the arrays, so both are copied to keep puts on the copy out of
            // this store.
            AttributeStore copy = (AttributeStore) super.clone();
            copy.keys = Arrays.copyOf(keys, keys.length);
            copy.values = Arrays.copyOf(values, values.length);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
