package unnamed;

import com.tornerix.android.tv.bean.Vod;

import java.util.Comparator;

/**
 * Orders search results by how well the name fits the title: the same name first, then names
 * holding it, then the rest (kind 1).
 */
public final class VodSortComparator implements Comparator<Vod> {
    public final String title;
    public final int kind;

    public VodSortComparator(String title, int kind) {
        this.title = title;
        this.kind = kind;
    }

    public int rank(Vod vod) {
        String name = vod.getName();
        if (name.equals(title)) return 0;
        return name.contains(title) ? 1 : 2;
    }

    @Override
    public int compare(Vod first, Vod second) {
        return Integer.compare(rank(first), rank(second));
    }
}
