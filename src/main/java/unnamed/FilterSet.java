package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A fixed set of command entries a controller is allowed to send.
 */
public final class FilterSet {
    public final Set entries;

    public FilterSet(HashSet entries) {
        this.entries = Collections.unmodifiableSet(new HashSet(entries));
    }
}
