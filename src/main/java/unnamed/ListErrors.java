package unnamed;

import java.util.List;

// Errors about list elements.
public final class ListErrors {
    private ListErrors() {
    }

    // An element of the list that could not be handled, by its index.
    public static IllegalStateException elementError(int index, List list) {
        return new IllegalStateException("Unhandled element " + index + " of " + list.size() + ": " + list.get(index));
    }
}
