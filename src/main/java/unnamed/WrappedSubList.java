/*
 * List view over the values under one key of a multimap. Every change goes to the delegate list
 * and then adjusts owner.totalSize by the amount the size changed. When a list goes from empty to
 * non-empty, the code calls addToMap. After a removal, it calls removeIfEmpty. Each access except
 * addAll first calls refreshDelegate. Sub-lists take the same root view, so a sub-list at any
 * depth refers back to one ancestor.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * List view of the values under one key of a multimap. Changes write through to the owner and
 * keep its totalSize in step, like WrappedCollection.
 */
public class WrappedSubList extends WrappedCollection implements List {

    /**
     * A null ancestor marks a root view; subList passes this view or its own ancestor, never a
     * deeper sub-list.
     */
    public WrappedSubList(MultimapStore owner, Object key, List delegate, WrappedCollection ancestor) {
        super(owner, key, delegate, ancestor);
    }

    public final List getListDelegate() {
        return (List) this.delegate;
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        // An empty collection returns false at once, so neither totalSize nor the map is touched.
        if (collection.isEmpty()) {
            return false;
        }
        int oldSize = size();
        boolean changed = getListDelegate().addAll(index, collection);
        if (changed) {
            // The delegate's real growth is added, not the collection's size: 2 values plus 3
            // added gives 5, so totalSize rises by 3.
            this.owner.totalSize += this.delegate.size() - oldSize;
            // A key that had no values gets addToMap only once its first values are in.
            if (oldSize == 0) {
                addToMap();
            }
        }
        return changed;
    }

    @Override
    public final Object get(int index) {
        refreshDelegate();
        return getListDelegate().get(index);
    }

    @Override
    public final Object set(int index, Object element) {
        refreshDelegate();
        return getListDelegate().set(index, element);
    }

    @Override
    public final void add(int index, Object element) {
        refreshDelegate();
        // Emptiness is read before the add, since afterwards the list can never be empty.
        boolean wasEmpty = this.delegate.isEmpty();
        getListDelegate().add(index, element);
        this.owner.totalSize++;
        if (wasEmpty) {
            addToMap();
        }
    }

    @Override
    public final Object remove(int index) {
        refreshDelegate();
        Object value = getListDelegate().remove(index);
        this.owner.totalSize--;
        // Called after the count drops, so removing the last value lets removeIfEmpty see an empty
        // list.
        removeIfEmpty();
        return value;
    }

    @Override
    public final int indexOf(Object o) {
        refreshDelegate();
        return getListDelegate().indexOf(o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        refreshDelegate();
        return getListDelegate().lastIndexOf(o);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        refreshDelegate();
        final ListIterator it = getListDelegate().listIterator(index);
        // The iterator is wrapped so that remove and add keep totalSize and the map in step; set
        // leaves the size alone.
        return new ListIterator() {
            public boolean hasNext() { return it.hasNext(); }
            public Object next() { return it.next(); }
            public boolean hasPrevious() { return it.hasPrevious(); }
            public Object previous() { return it.previous(); }
            public int nextIndex() { return it.nextIndex(); }
            public int previousIndex() { return it.previousIndex(); }
            public void set(Object element) { it.set(element); }

            public void remove() {
                it.remove();
                owner.totalSize--;
                removeIfEmpty();
            }

            public void add(Object element) {
                boolean wasEmpty = delegate.isEmpty();
                it.add(element);
                owner.totalSize++;
                if (wasEmpty) {
                    addToMap();
                }
            }
        };
    }

    /** A sub-list view shares the root view of this one, so its changes reach the same key. */
    @Override
    public final List subList(int fromIndex, int toIndex) {
        refreshDelegate();
        List sub = getListDelegate().subList(fromIndex, toIndex);
        // Taking the ancestor when there is one means a sub-list of a sub-list still points at the
        // root view.
        WrappedCollection root = this.ancestor == null ? this : this.ancestor;
        return sub instanceof RandomAccess
                ? new RandomAccessSubList(this.owner, this.key, sub, root)
                : new WrappedSubList(this.owner, this.key, sub, root);
    }
}
