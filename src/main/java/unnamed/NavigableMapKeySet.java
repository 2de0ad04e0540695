/*
 * Presents the keys of a navigable map as a NavigableSet bound to an owning store. The point
 * lookups ceiling, floor, higher and lower delegate to the map's key methods. Range and descending
 * views wrap the matching map view in a new instance that shares the same owner. pollFirst and
 * pollLast take their element through an iterator and remove it via that iterator, not via the
 * map.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class NavigableMapKeySet extends SortedKeySetView implements NavigableSet {
   public final MultimapStore owner;

   public NavigableMapKeySet(MultimapStore owner, NavigableMap map) {
      super(owner, map);
      this.owner = owner;
   }

   @Override
   public final NavigableMap getBackingMap() {
      // Each constructor receives a NavigableMap, and this cast relies on that.
      return (NavigableMap)(SortedMap)this.map;
   }

   public final Object ceiling(Object key) {
      return this.getBackingMap().ceilingKey(key);
   }

   public final Iterator descendingIterator() {
      return this.descendingSet().iterator();
   }

   public final NavigableSet descendingSet() {
      // descendingMap is a view of the same map, so the reversed set stays backed by the same
      // entries.
      return new NavigableMapKeySet(this.owner, this.getBackingMap().descendingMap());
   }

   public final Object floor(Object key) {
      return this.getBackingMap().floorKey(key);
   }

   public final NavigableSet headSet(Object toKey, boolean inclusive) {
      return new NavigableMapKeySet(this.owner, this.getBackingMap().headMap(toKey, inclusive));
   }

   public final Object higher(Object key) {
      return this.getBackingMap().higherKey(key);
   }

   public final Object lower(Object key) {
      return this.getBackingMap().lowerKey(key);
   }

   public final Object pollFirst() {
      // Uses the same removal path as iterator().remove(). On an empty set it returns null and
      // changes nothing.
      ViewIterator iterator = (ViewIterator)this.iterator();
      if (iterator.hasNext()) {
         Object first = iterator.next();
         iterator.remove();
         return first;
      } else {
         return null;
      }
   }

   public final Object pollLast() {
      // The descending iterator walks the reversed view, so its first element is the largest key.
      Iterator iterator = this.descendingIterator();
      if (iterator.hasNext()) {
         Object last = iterator.next();
         iterator.remove();
         return last;
      } else {
         return null;
      }
   }

   public final NavigableSet subSet(Object fromKey, boolean fromInclusive, Object toKey, boolean toInclusive) {
      return new NavigableMapKeySet(this.owner, this.getBackingMap().subMap(fromKey, fromInclusive, toKey, toInclusive));
   }

   public final NavigableSet tailSet(Object fromKey, boolean inclusive) {
      return new NavigableMapKeySet(this.owner, this.getBackingMap().tailMap(fromKey, inclusive));
   }

   /**
    * Follows SortedSet conventions: headSet excludes toKey, tailSet includes fromKey, and subSet
    * includes the lower bound and excludes the upper.
    */
   public final SortedSet headSet(Object toKey) {
      return this.headSet(toKey, false);
   }

   public final SortedSet subSet(Object fromKey, Object toKey) {
      return this.subSet(fromKey, true, toKey, false);
   }

   public final SortedSet tailSet(Object fromKey) {
      return this.tailSet(fromKey, true);
   }
}
