package unnamed;

import java.util.HashMap;

/**
 * A plain key-to-value table.
 */
public final class LookupTable extends HashMap {
}
