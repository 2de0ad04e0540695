/*
 * Sorted set view over a SortedMap held by the base collection view, answering ordering queries
 * from the map's keys; each range view wraps the map's matching head, sub or tail map in a new
 * view that shares the same owner.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySetView extends BaseCollectionView implements SortedSet {
    public final MultimapStore owner;

    public SortedKeySetView(MultimapStore collectionOwner, SortedMap sortedMap) {
        super(collectionOwner, sortedMap);
        this.owner = collectionOwner;
    }

    @Override
    public final Comparator comparator() {
        // A null comparator from the map means its keys use natural ordering.
        return getBackingMap().comparator();
    }

    @Override
    public final Object first() {
        // On an empty map, firstKey and likewise lastKey throw NoSuchElementException.
        return getBackingMap().firstKey();
    }

    @Override
    public SortedSet headSet(Object toElement) {
        SortedMap headMap = getBackingMap().headMap(toElement);
        return new SortedKeySetView(this.owner, headMap);
    }

    @Override
    public final Object last() {
        return getBackingMap().lastKey();
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        SortedMap subMap = getBackingMap().subMap(fromElement, toElement);
        return new SortedKeySetView(this.owner, subMap);
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        SortedMap tailMap = getBackingMap().tailMap(fromElement);
        return new SortedKeySetView(this.owner, tailMap);
    }

    public SortedMap getBackingMap() {
        return (SortedMap) super.map;
    }
}
