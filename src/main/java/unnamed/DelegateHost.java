package unnamed;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Runs the list operations of a store: delegate writes the items for the caller it works for,
 * and createFor makes the result for a whole list with the factory given.
 */
public final class DelegateHost {
    public final BiFunction<DelegateTarget, List, Object> delegate;
    public final Function<List, Object> factory;

    public DelegateHost(BiFunction<DelegateTarget, List, Object> delegate, Function<List, Object> factory) {
        this.delegate = delegate;
        this.factory = factory;
    }

    public Object createFor(List items) {
        return this.factory.apply(items);
    }
}
