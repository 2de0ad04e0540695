package unnamed;

import java.util.Comparator;
import java.util.Set;

/**
 * Orders LUT entries with the favourites (ids in the set) first; the sort is stable, so each group
 * keeps its order.
 */
public final class LutComparator implements Comparator {
    public final Set ids;
    public final int kind;

    public LutComparator(Set ids, int kind) {
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        boolean favoriteA = ids.contains(((LutEntry) a).id);
        boolean favoriteB = ids.contains(((LutEntry) b).id);
        return Boolean.compare(favoriteB, favoriteA);
    }
}
