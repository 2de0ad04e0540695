/*
 * Presents the keys of a multimap's backing map as a set: size and contains read the map directly,
 * iteration goes through ViewIterator, and remove keeps the owner's value count in step.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Key-set view of a multimap's map. Removing a key drops all of its values from the owner.
 */
public class BaseCollectionView extends AbstractSet {
    public final MultimapStore owner;
    public final Map map;

    public BaseCollectionView(MultimapStore owner, Map map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new ViewIterator(this);
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public boolean contains(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public boolean remove(Object key) {
        Collection values = (Collection) this.map.remove(key);
        // A key mapped to an empty collection is still dropped from the map, yet remove reports
        // false because count stays 0.
        int count = 0;
        if (values != null) {
            count = values.size();
            values.clear();
            this.owner.totalSize -= count;
        }
        return count > 0;
    }
}
