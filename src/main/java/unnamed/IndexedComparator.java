package unnamed;

import com.tornerix.android.tv.bean.Site;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders items by their index in a saved order; kind picks what is looked up: 3 a site's key.
 * Items missing from the order go after the others and keep their order among themselves.
 */
public final class IndexedComparator implements Comparator<Object> {
    public final Map<String, Integer> rank;
    public final int kind;

    public IndexedComparator(Map<String, Integer> rank, int kind) {
        this.rank = rank;
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(indexOf(first), indexOf(second));
    }

    private int indexOf(Object item) {
        Integer index = rank.get(((Site) item).getKey());
        return index == null ? Integer.MAX_VALUE : index;
    }
}
