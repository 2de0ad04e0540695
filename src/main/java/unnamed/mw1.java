package unnamed;

import java.util.LinkedHashMap;

/** Makes the containers wrappers start with: j() a new map that keeps insertion order. */
public final class mw1 {
    private mw1() {
    }

    public static LinkedHashMap j() {
        return new LinkedHashMap();
    }
}
