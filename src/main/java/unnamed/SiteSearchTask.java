package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;

import java.util.List;
import java.util.concurrent.Future;
import java.util.function.Function;

/**
 * Starts the search of one site for the keyword in the background (kind 11: first page, titles
 * tagged with the site).
 */
public final class SiteSearchTask implements Function<Site, Future<List<Vod>>> {
    public final String keyword;
    public final int kind;

    public SiteSearchTask(String keyword, int kind) {
        this.keyword = keyword;
        this.kind = kind;
    }

    @Override
    public Future<List<Vod>> apply(Site site) {
        return App.executor.submit(() -> VodPlaybackCache.listSiteVods(site, keyword));
    }
}
