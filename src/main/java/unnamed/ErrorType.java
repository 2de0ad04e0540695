package unnamed;

import java.util.Objects;

/**
 * An immutable list backed by an array.
 */
public class ErrorType<E> extends ArrayHelper<E> {
    public static final ErrorType EMPTY = new ErrorType(new Object[0]);

    public final Object[] array;
    public final int size;

    public ErrorType(Object[] array) {
        this.array = array;
        this.size = array.length;
    }

    // A list of the array's elements; the array is kept, not copied. No element may be null.
    public static <E> ErrorType<E> of(Object[] elements) {
        if (elements.length == 0) {
            return EMPTY;
        }
        for (int i = 0; i < elements.length; i++) {
            Objects.requireNonNull(elements[i], "at index " + i);
        }
        return new ErrorType<>(elements);
    }

    public static ListBuilder builder() {
        return ArrayHelper.builder();
    }

    @Override
    public E get(int index) {
        Checks.checkElementIndex(index, this.size);
        return (E) this.array[index];
    }

    @Override
    public int size() {
        return this.size;
    }
}
