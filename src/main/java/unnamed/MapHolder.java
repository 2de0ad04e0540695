/*
 * Wraps a map in a MapWrapper, defaulting to an empty Kotlin map when none is given.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class MapHolder {

    public final MapWrapper store;

    public MapHolder() {
        new LinkedHashMap<>();
        store = new MapWrapper(MapsKt.emptyMap());
    }

    public MapHolder(Map mExtras) {
        new LinkedHashMap<>();
        store = new MapWrapper(mExtras);
    }
}
