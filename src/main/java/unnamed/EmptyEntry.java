package unnamed;

import java.util.ArrayList;

/**
 * A new, empty list of entries, the one a supplier hands out each time it is asked.
 */
public final class EmptyEntry extends ArrayList<Object> {
}
