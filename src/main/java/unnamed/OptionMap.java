package unnamed;

import java.util.LinkedHashMap;

/** A copy of options taken when a key is made, so later changes to the source do not show. */
public final class OptionMap extends LinkedHashMap<String, Object> {
    // A null source gives an empty copy.
    public static OptionMap copyOf(OptionValues values) {
        OptionMap copy = new OptionMap();
        if (values != null) copy.putAll(values);
        return copy;
    }
}
