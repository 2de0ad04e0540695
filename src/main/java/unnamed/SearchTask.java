/*
 * Wraps one site search as a Callable for an executor: call passes site, keyword, quick flag and
 * page to PlaybackUtils.search, returning its Result and letting any exception reach the caller.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;

import java.util.concurrent.Callable;

/**
 * Searches one site for a keyword, on one result page.
 */
public final class SearchTask implements Callable<Result> {
    public final Site site;
    public final String keyword;
    public final boolean quick;
    public final String page;

    public SearchTask(Site site, String keyword, boolean quick, String page) {
        this.site = site;
        this.keyword = keyword;
        this.quick = quick;
        this.page = page;
    }

    @Override
    public Result call() throws Exception {
        return PlaybackUtils.search(site, keyword, quick, page);
    }
}
