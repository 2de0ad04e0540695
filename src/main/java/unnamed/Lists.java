package unnamed;

import java.util.List;

/**
 * List helpers.
 */
public final class Lists {
    private Lists() {
    }

    // Puts the one item into the empty list given and returns it; the last two arguments repeat
    // the first two.
    public static List single(Object item, List list, Object sameItem, List sameList) {
        list.add(item);
        return list;
    }
}
