/*
 * Callable whose mode picks the work done on the calling thread. Mode 0 loads the home page for
 * the current home site and returns a parsed Result, choosing between a spider, a local request
 * with filtering, or an HTTP fetch by site type. Modes 1 and 2 return empty updates for the stable
 * and beta channels, and any other mode returns the current thread.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Update;
import com.tornerix.android.tv.bean.Vod;
import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderDebug;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Response;

public final class SiteHomeLoader implements Callable {
    public final int mode;

    public SiteHomeLoader(final int mode) {
        this.mode = mode;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.mode) {
            case 0: {
                final Site site = AppState.INSTANCE.getHome();
                Result result;
                if (PlaybackUtils.isSpiderSite(site)) {
                    final Spider spider = site.recent().spider();
                    // A stored crash flag skips both spider calls and parses empty content
                    // instead.
                    final boolean crashed = Prefs.getBoolean("crash", false);
                    String homeContent;
                    if (crashed) {
                        homeContent = "";
                    }
                    else {
                        homeContent = spider.homeContent(true);
                    }
                    String homeVideoContent;
                    if (crashed) {
                        homeVideoContent = "";
                    }
                    else {
                        homeVideoContent = spider.homeVideoContent();
                    }
                    // The crash flag is cleared only after both spider calls return, so an
                    // exception from them leaves it unchanged.
                    Prefs.put(Boolean.FALSE, "crash");
                    SpiderDebug.log("home", homeContent);
                    SpiderDebug.log("homeVideo", homeVideoContent);
                    result = Result.fromJson(homeContent);
                    final List<Vod> list = Result.fromJson(homeVideoContent).getList();
                    // Home videos replace the list from home content only when non-empty; with ten
                    // home items and no home videos, the ten are kept.
                    if (!list.isEmpty()) {
                        result.setList(list);
                    }
                    PlaybackUtils.filterTypes(site, result);
                }
                else if (site.getType() == 4) {
                    final RequestParams arrayMap = new RequestParams(0);
                    // Type 4 sites get filter=true added to the request parameters.
                    arrayMap.put("filter", "true");
                    final String requestSite = PlaybackUtils.requestSite(site, arrayMap);
                    SpiderDebug.log("home", requestSite);
                    result = Result.fromJson(requestSite);
                    PlaybackUtils.filterTypes(site, result);
                }
                else {
                    // Other site types are fetched over HTTP from the site API with the site's
                    // headers.
                    final Response execute = ConfigRepository.newCall(site.getApi(), site.getHeader()).execute();
                    try {
                        final String string = execute.body().string();
                        SpiderDebug.log("home", string);
                        // Parsing depends on the site type, then missing details are filled before
                        // types are filtered.
                        result = Result.fromType(site.getType(), string);
                        PlaybackUtils.fillMissingDetails(site, result);
                        PlaybackUtils.filterTypes(site, result);
                    }
                    catch (final Throwable t) {
                        // Mirrors try-with-resources: on failure the response is closed, any close
                        // error is added as suppressed, and the original throwable is rethrown.
                        if (execute != null) {
                            try {
                                execute.close();
                            }
                            catch (final Throwable t2) {
                                t.addSuppressed(t2);
                            }
                        }
                        throw t;
                    }
                    // On success the response is closed after the body has been fully read and
                    // parsed.
                    execute.close();
                }
                return result;
            }
            case 1: {
                return Update.empty("stable");
            }
            case 2: {
                return Update.empty("beta");
            }
            default: {
                // Returns the thread this callable is running on.
                return Thread.currentThread();
            }
        }
    }

    public SiteHomeLoader(final UpdateManager host, final int mode) {
        this.mode = mode;
    }
}
