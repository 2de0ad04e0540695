package unnamed;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Makes the collection a stream is collected into; kind picks it. Kind 14 is a new ArrayList.
 */
public final class CollectionFactories implements Supplier {
    public final int kind;

    public CollectionFactories(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 14:
            default:
                return new ArrayList<>();
        }
    }
}
