/*
 * An immutable key/value pair that also carries links to the entries before and after it, so
 * entries can be chained in order. The key and value are fixed at construction while the links
 * stay open for the owning map to set. Equality and hash use only the key and value.
 */
package unnamed;

import java.util.Map;

/**
 * An entry of a linked entry map, linked to the entries before and after it.
 */
public final class LinkedEntry implements Map.Entry {
    public final Object key;
    public final Object value;
    /**
     * Neighbour links, left null here and set by whoever chains the entries.
     */
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    /** Entries are read-only. */
    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LinkedEntry)) {
            return false;
        }
        LinkedEntry entry = (LinkedEntry) other;
        // Only another LinkedEntry can be equal, and only when both key and value are equal; the
        // links are ignored.
        return this.key.equals(entry.key) && this.value.equals(entry.value);
    }

    @Override
    public final int hashCode() {
        // XOR of the key and value hashes, so entries equal by the rule above hash alike.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
