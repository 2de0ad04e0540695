package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.RandomAccess;

/**
 * An immutable list: no element may be null, and nothing can be added, set or removed. The static
 * methods build such lists.
 */
public abstract class ArrayHelper<E> extends AbstractList<E> implements RandomAccess {

    // A list iterator that cannot change the list.
    @Override
    public ReadOnlyListIterator listIterator(int index) {
        java.util.ListIterator<E> iterator = super.listIterator(index);
        return new ReadOnlyListIterator() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Object next() {
                return iterator.next();
            }

            @Override
            public boolean hasPrevious() {
                return iterator.hasPrevious();
            }

            @Override
            public Object previous() {
                return iterator.previous();
            }

            @Override
            public int nextIndex() {
                return iterator.nextIndex();
            }

            @Override
            public int previousIndex() {
                return iterator.previousIndex();
            }
        };
    }

    // True for a view over part of a larger array.
    public boolean isPartialView() {
        return false;
    }

    public static ListBuilder builder() {
        return new ListBuilder(4);
    }

    public static ListBuilder builderWithCapacity(int capacity) {
        return new ListBuilder(capacity);
    }

    // The elements in the collection's order; an immutable list that is no view is returned as is.
    public static <E> ErrorType<E> copyOf(Collection<? extends E> elements) {
        if (elements instanceof ErrorType) {
            return (ErrorType<E>) elements;
        }
        return ErrorType.of(elements.toArray());
    }

    // The first length elements of the array.
    public static <E> ErrorType<E> fromArray(int length, Object[] elements) {
        return ErrorType.of(Arrays.copyOf(elements, length));
    }

    public static <E> ErrorType<E> single(E element) {
        return ErrorType.of(new Object[]{element});
    }

    public static <E> ErrorType<E> of(E element) {
        return single(element);
    }

    public static <E> ErrorType<E> listOf(E element) {
        return single(element);
    }

    public static ErrorType<Integer> p(int value) {
        return single(value);
    }

    public static <E> ErrorType<E> pair(E first, E second) {
        return ErrorType.of(new Object[]{first, second});
    }

    // The elements sorted by the comparator.
    public static <E> ErrorType<E> sorted(Collection<? extends E> elements, Comparator comparator) {
        Object[] array = elements.toArray();
        Arrays.sort(array, comparator);
        return ErrorType.of(array);
    }

    public static <E> ErrorType<E> wrap(Collection<? extends E> elements) {
        return copyOf(elements);
    }

    // Takes the error codes as an immutable list (a null code throws).
    public static <E> ErrorType<E> reportError(Collection<? extends E> codes) {
        return copyOf(codes);
    }
}
