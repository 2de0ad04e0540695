/*
 * A collection view over the values held for one key in the owner's map, which keeps the owner's
 * totalSize in step with every change. A view may sit under an ancestor view, in which case the
 * root view owns the map entry; addToMap, removeIfEmpty and refreshDelegate all walk up to that
 * root. The entry is put into the map when the values go from empty to non-empty, and removed when
 * they become empty again. Before each access, refreshDelegate adopts the map's collection if the
 * view's own is empty, and checks that the ancestor has not swapped its collection.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public abstract class WrappedCollection extends AbstractCollection {
    /**
     * Not final: refreshDelegate replaces it once the map holds a collection for the key.
     */
    public Collection delegate;
    public final WrappedCollection ancestor;
    /**
     * The ancestor's delegate as it was at construction; refreshDelegate compares the current one
     * against it.
     */
    public final Collection ancestorDelegate;
    public final Object key;
    public final MultimapStore owner;

    public WrappedCollection(MultimapStore owner, Object key, Collection delegate, WrappedCollection ancestor) {
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
        this.ancestorDelegate = ancestor == null ? null : ancestor.delegate;
    }

    /**
     * Only the root view writes to the map, and it stores its own delegate under key.
     */
    public final void addToMap() {
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection != null) {
            wrappedCollection.addToMap();
        } else {
            this.owner.map.put(this.key, this.delegate);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object obj) {
        refreshDelegate();
        // Emptiness is checked before the add, so the first element added is what registers the
        // collection in the map.
        boolean isEmpty = this.delegate.isEmpty();
        boolean add = this.delegate.add(obj);
        if (add) {
            this.owner.totalSize++;
            if (isEmpty) {
                addToMap();
            }
        }
        return add;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection collection) {
        // An empty argument returns false without refreshing or changing anything.
        if (collection.isEmpty()) {
            return false;
        }
        // size() also refreshes the delegate. Example: size 2, adding three values to a set-backed
        // delegate where one is a duplicate, leaves 4, so totalSize grows by 2.
        int size = size();
        boolean addAll = this.delegate.addAll(collection);
        if (addAll) {
            this.owner.totalSize += this.delegate.size() - size;
            if (size == 0) {
                addToMap();
            }
        }
        return addAll;
    }

    public final void refreshDelegate() {
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection != null) {
            wrappedCollection.refreshDelegate();
            // The ancestor refreshes first. If its collection is no longer the one captured at
            // construction, BackDispatchUtil.concurrentModification is called.
            if (wrappedCollection.delegate != this.ancestorDelegate) {
                BackDispatchUtil.concurrentModification();
                return;
            }
            return;
        }
        // A non-empty delegate is kept. An empty one is swapped for the map's collection, if the
        // map holds one, so a view built around a fresh empty collection picks up values added
        // elsewhere.
        if (this.delegate.isEmpty()) {
            Collection collection = (Collection) this.owner.map.get(this.key);
            if (collection != null) {
                this.delegate = collection;
            }
        }
    }

    public final void removeIfEmpty() {
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection != null) {
            wrappedCollection.removeIfEmpty();
        } else if (this.delegate.isEmpty()) {
            this.owner.map.remove(this.key);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        int size = size();
        if (size == 0) {
            return;
        }
        this.delegate.clear();
        // totalSize drops by the cleared count before the map entry is removed.
        this.owner.totalSize -= size;
        removeIfEmpty();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        refreshDelegate();
        return this.delegate.contains(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean containsAll(Collection collection) {
        refreshDelegate();
        return this.delegate.containsAll(collection);
    }

    @Override // java.util.Collection
    public final boolean equals(Object obj) {
        // An identical object returns true without a refresh.
        if (obj == this) {
            return true;
        }
        refreshDelegate();
        return this.delegate.equals(obj);
    }

    @Override // java.util.Collection
    public final int hashCode() {
        refreshDelegate();
        return this.delegate.hashCode();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        refreshDelegate();
        return new ViewIterator(this);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        refreshDelegate();
        boolean remove = this.delegate.remove(obj);
        if (remove) {
            this.owner.totalSize--;
            removeIfEmpty();
        }
        return remove;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean removeAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean removeAll = this.delegate.removeAll(collection);
        if (removeAll) {
            // The change may be negative: size 5 with two matching values removed leaves 3, so
            // totalSize changes by -2.
            this.owner.totalSize += this.delegate.size() - size;
            removeIfEmpty();
        }
        return removeAll;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection collection) {
        // getClass() makes a null argument fail at once with NullPointerException, before anything
        // is changed.
        collection.getClass();
        int size = size();
        boolean retainAll = this.delegate.retainAll(collection);
        if (retainAll) {
            this.owner.totalSize += this.delegate.size() - size;
            removeIfEmpty();
        }
        return retainAll;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        refreshDelegate();
        return this.delegate.size();
    }

    @Override // java.util.AbstractCollection
    public final String toString() {
        refreshDelegate();
        return this.delegate.toString();
    }
}
