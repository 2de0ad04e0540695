/*
 * Forwards entry-set operations to the backing map picked by kind, so size, clear and removals act
 * on that map directly. Lookups that hit ClassCastException or NullPointerException count as "not
 * present" instead of throwing. For kind 0, removing an entry also clears the removed values and
 * lowers the owner's totalSize.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Entry-set view over a backing map. Kind 0 treats the map as AbstractMapView and any other kind
 * treats it as TransformedMap. Every change writes through to that map.
 */
public final class EntrySetView extends uf4 {
  public final int kind;
  public final AbstractMap backing;

  public EntrySetView(AbstractMap map, int kind) {
    super();
    this.kind = kind;
    this.backing = map;
  }

  /**
   * A null stored value matches only when the key is present, so (k, null) is contained only if
   * the map has key k; a lookup that throws gives no match.
   */
  public final boolean containsEntry(Object object) {
    if (!(object instanceof Map.Entry)) {
      return false;
    }
    Map.Entry entry = (Map.Entry) object;
    Object key = entry.getKey();
    Object obj = null;
    Map backingMap = backingMap();
    backingMap.getClass();
    try {
      obj = backingMap.get(key);
    } catch (ClassCastException | NullPointerException unused) {
    }
    return Objects.equals(obj, entry.getValue()) && (obj != null || backingMap().containsKey(key));
  }

  /**
   * Returns the same object as backing, cast by kind; a backing map of the wrong type fails here
   * with ClassCastException.
   */
  public final Map backingMap() {
    int i = kind;
    AbstractMap abstractMap = this.backing;
    switch (i) {
      case 0:
        return (AbstractMapView) abstractMap;
      default:
        return (TransformedMap) abstractMap;
    }
  }

  /**
   * The entry is removed only if both key and value match, and the removal goes through the map's
   * key set, so it writes through.
   */
  public final boolean removeEntry(Object object) {
    if (contains(object) && (object instanceof Map.Entry)) {
      Map.Entry entry = (Map.Entry) object;
      return backingMap().keySet().remove(entry.getKey());
    }
    return false;
  }

  @Override
  public final void clear() {
    backingMap().clear();
  }

  @Override
  public boolean contains(Object object) {
    boolean containsKey;
    switch (kind) {
      case 0:
        Map map = ((AbstractMapView) this.backing).map;
        Collection entrySet = map.entrySet();
        entrySet.getClass();
        try {
          containsKey = entrySet.contains(object);
        } catch (ClassCastException | NullPointerException unused) {
          containsKey = false;
        }
        return containsKey;
      default:
        return containsEntry(object);
    }
  }

  @Override
  public final boolean isEmpty() {
    return backingMap().isEmpty();
  }

  @Override
  public final Iterator iterator() {
    // Kind 0 iterates the AbstractMapView; other kinds build an iterator from the delegate's
    // entries together with the map's mapper.
    int i = this.kind;
    AbstractMap abstractMap = this.backing;
    switch (i) {
      case 0:
        return new l0((AbstractMapView) abstractMap);
      default:
        TransformedMap transformedMap = (TransformedMap) abstractMap;
        Iterator it = transformedMap.delegate.entrySet().iterator();
        ValueMapper2 mapper = transformedMap.mapper;
        return new n02(it, new jl2(mapper, 0));
    }
  }

  @Override
  public boolean remove(Object object) {
    boolean containsKey;
    switch (kind) {
      case 0:
        if (!contains(object)) {
          containsKey = false;
        } else {
          Objects.requireNonNull(object);
          Map.Entry entry = (Map.Entry) object;
          MultimapStore owner = ((AbstractMapView) backing).owner;
          Object key = entry.getKey();
          Map map = owner.map;
          map.getClass();
          Object obj = null;
          try {
            obj = map.remove(key);
          } catch (ClassCastException | NullPointerException unused) {
          }
          Collection values = (Collection) obj;
          if (values != null) {
            // The size is read before clearing so that owner.totalSize drops by exactly the number of
            // values removed.
            int size = values.size();
            values.clear();
            owner.totalSize -= size;
          }
          containsKey = true;
        }
        return containsKey;
      default:
        return removeEntry(object);
    }
  }

  @Override
  public final boolean removeAll(Collection collection) {
    // If the bulk removal throws UnsupportedOperationException, each element is removed one by
    // one, and the result is true if any removal succeeded.
    try {
      collection.getClass();
      return sf3.b0(this, collection);
    } catch (UnsupportedOperationException unused) {
      Iterator it = collection.iterator();
      boolean changed = false;
      while (it.hasNext()) {
        changed |= remove(it.next());
      }
      return changed;
    }
  }

  @Override
  public final boolean retainAll(Collection collection) {
    try {
      collection.getClass();
      return super.retainAll(collection);
    } catch (UnsupportedOperationException unused) {
      HashSet hashSet = new HashSet(hg0.c(collection.size()));
      for (Object obj : collection) {
        if (contains(obj) && (obj instanceof Map.Entry)) {
          hashSet.add(((Map.Entry) obj).getKey());
        }
      }
      return backingMap().keySet().retainAll(hashSet);
    }
  }

  @Override
  public final int size() {
    return backingMap().size();
  }
}
