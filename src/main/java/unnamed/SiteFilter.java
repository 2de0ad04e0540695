/*
 * Keeps a site only when site.isSearchable() returns true.
 */
package unnamed;

import com.tornerix.android.tv.bean.Site;

import java.util.function.Predicate;

/**
 * Picks sites: kind 10 keeps the searchable ones.
 */
public final class SiteFilter implements Predicate<Site> {
    public final int kind;

    public SiteFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Site site) {
        return site.isSearchable();
    }
}
