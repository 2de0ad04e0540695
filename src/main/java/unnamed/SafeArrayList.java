/*
 * ArrayList with a constructor that takes an initial capacity, and isInvalid, which reports
 * whether size is below zero.
 */
package unnamed;

import java.util.ArrayList;

public final class SafeArrayList extends ArrayList {
    public SafeArrayList(int size) {
        super(size);
    }

    public final boolean isInvalid() {
        return size() < 0;
    }
}
