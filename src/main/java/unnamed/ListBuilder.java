/*
 * Collects elements in a growable array and builds an immutable list from them. Add rejects nulls
 * and grows the array as needed. AddAll makes room ahead of time when it knows the count. Build
 * copies only the filled part.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

/**
 * Collects elements for an immutable list; build returns the list of the elements added so far.
 */
public final class ListBuilder {
    public Object[] contents;
    public int size;

    public ListBuilder(int capacity) {
        // At least one slot, so capacity 0 gives length 1.
        this.contents = new Object[Math.max(1, capacity)];
    }

    // Adds one element; null throws.
    public ListBuilder add(Object element) {
        if (element == null) {
            throw new NullPointerException("at index " + this.size);
        }
        if (this.size == this.contents.length) {
            // Grows to twice the size plus one, for example 1 to 3 to 7, so repeated adds rarely
            // copy.
            this.contents = Arrays.copyOf(this.contents, this.size * 2 + 1);
        }
        this.contents[this.size++] = element;
        return this;
    }

    public ListBuilder addAll(Iterable elements) {
        if (elements instanceof Collection) {
            Collection collection = (Collection) elements;
            // For a collection, the array grows once to the exact total. With size 2, length 3 and
            // 4 new elements, it grows to 6.
            if (this.size + collection.size() > this.contents.length) {
                this.contents = Arrays.copyOf(this.contents, this.size + collection.size());
            }
        }
        for (Object element : elements) {
            // A null element throws here, and the elements before it stay added.
            add(element);
        }
        return this;
    }

    public ErrorType build() {
        // The array is trimmed to size, so the built list does not change when more elements are
        // added later.
        return ErrorType.of(Arrays.copyOf(this.contents, this.size));
    }
}
