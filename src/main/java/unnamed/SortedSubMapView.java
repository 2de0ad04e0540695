/*
 * Sorted view over a SortedMap held for a MultimapStore. It delegates ordering queries to the
 * backing map and wraps every head, sub and tail range in a new view tied to the same owner.
 * keySet returns a sorted key-set view that is created once and then cached.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedSubMapView extends AbstractMapView implements SortedMap {
   public final MultimapStore owner;
   public SortedSet cachedKeySet;

   public SortedMap getBackingMap() {
      // The map passed to the constructor is always a SortedMap, so this cast holds.
      return (SortedMap)this.map;
   }

   public SortedSet createKeySet() {
      return new SortedKeySetView(this.owner, this.getBackingMap());
   }

   /**
    * The key set is built lazily on first request and reused afterwards; subclasses can change
    * what is built by overriding createKeySet.
    */
   public SortedSet sortedKeySet() {
      SortedSet keySet = this.cachedKeySet;
      if (keySet == null) {
         keySet = this.createKeySet();
         this.cachedKeySet = keySet;
      }

      return keySet;
   }

   public SortedSubMapView(MultimapStore owner, SortedMap map) {
      super(owner, map);
      this.owner = owner;
   }

   @Override
   public final Comparator comparator() {
      return this.getBackingMap().comparator();
   }

   @Override
   public final Object firstKey() {
      return this.getBackingMap().firstKey();
   }

   @Override
   public SortedMap headMap(Object toKey) {
      // Range views wrap the backing map's own range view, so they share its entries and owner
      // rather than copying them.
      return new SortedSubMapView(this.owner, this.getBackingMap().headMap(toKey));
   }

   @Override
   public final Object lastKey() {
      return this.getBackingMap().lastKey();
   }

   @Override
   public SortedMap subMap(Object fromKey, Object toKey) {
      return new SortedSubMapView(this.owner, this.getBackingMap().subMap(fromKey, toKey));
   }

   @Override
   public SortedMap tailMap(Object fromKey) {
      return new SortedSubMapView(this.owner, this.getBackingMap().tailMap(fromKey));
   }

   @Override
   public Set keySet() {
      return this.sortedKeySet();
   }
}
