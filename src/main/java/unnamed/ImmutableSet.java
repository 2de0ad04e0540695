package unnamed;

import java.util.Set;

/**
 * Read-only set. Equal to any set with the same elements.
 */
public abstract class ImmutableSet extends ImmutableCollection implements Set {

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Set)) {
            return false;
        }
        Set other = (Set) o;
        return other.size() == size() && containsAll(other);
    }

    /** Sum of the element hashes, as Set requires. */
    @Override
    public int hashCode() {
        int hash = 0;
        for (Object element : this) {
            hash += element == null ? 0 : element.hashCode();
        }
        return hash;
    }
}
