/*
 * A Set view of the keys in the map field. Lookups, size and removals go straight to the map, so
 * changes show on both sides, while add and addAll throw UnsupportedOperationException. Keys are
 * reached by index from 0 to count - 1, which is how hashing, copying and retainAll walk them.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    public final ed map;

    public MapKeySet(ed map) {
        this.map = map;
    }

    /**
     * A key cannot be added without a value.
     */
    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object object) {
        ed map = this.map;
        // Follows the Set contract: sizes are equal and every key is present. A
        // NullPointerException or ClassCastException from the lookup counts as unequal.
        if (object == this) {
            return true;
        }
        if (object instanceof Set) {
            Set set = (Set) object;
            try {
                return map.count == set.size() && map.containsAllKeys(set);
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        IndexedMapBase map = this.map;
        int hashCode = 0;

        // The sum of key hash codes with null counted as 0, the value Set.hashCode defines, so it
        // matches other Sets holding the same keys.
        for(int index = map.count - 1; index >= 0; --index) {
            Object obj;
            if ((obj = map.getKey(index)) != null) {
                hashCode += obj.hashCode();
            }
        }

        return hashCode;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        ed map = this.map;
        return new IndexIterator(map, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        ed map = this.map;
        // An absent key leaves the map untouched and returns false.
        int index = map.indexOf(obj);
        if (index >= 0) {
            map.removeEntry(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        boolean changed = false;
        IndexedMapBase map = this.map;
        // Walking down from the last index means that if a removal shifts later keys down, only
        // keys already visited move. Example: retaining {a} from keys a, b, c removes c at index
        // 2, then b at index 1.
        for (int index = map.count - 1; index >= 0; index += -1) {
            if (!collection.contains(map.getKey(index))) {
                map.removeEntry(index);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        return this.map.count;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object[] toArray(Object[] objArr) {
        int filled;
        IndexedMapBase map = this.map;
        int size = map.count;
        // A too-small array is replaced by a new one of the same component type, sized to count.
        if (objArr.length < size) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), size);
        }

        int index = 0;

        while (true) {
            filled = index;
            if (index >= size) {
                break;
            }

            objArr[index] = map.getKey(index);
            ++index;
        }

        // Per the Collection contract, the slot after the last key is set to null when there is
        // room. With 3 keys and an array of length 5, slot 3 becomes null and slot 4 keeps its old
        // value.
        if (objArr.length > filled) {
            objArr[filled] = null;
        }

        return objArr;
    }

    @Override
    public final Object[] toArray() {
        IndexedMapBase map = this.map;
        int size = map.count;
        Object[] objArr = new Object[size];

        int index = 0;
        while (true) {
            if (index >= size) {
                return objArr;
            }

            objArr[index] = map.getKey(index);
            ++index;
        }
    }
}
