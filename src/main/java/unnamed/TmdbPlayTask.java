/*
 * Action 0 decides whether the TMDB lookup applies to the activity's site, then matches the title
 * and either loads details or hands control back to the UI thread. Actions 1 and 2, and any other
 * value, call showDetails. Action 0 posts its fallbacks as new TmdbPlayTask instances through
 * runOnUiThread. Any exception is posted as a DispatchTask2 carrying the message and the
 * exception.
 */
package unnamed;

import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.TmdbConfig;
import com.tornerix.android.tv.bean.TmdbItem;
import com.tornerix.android.tv.ui.activity.TmdbPlayActivity;
import com.github.catvod.crawler.SpiderDebug;

/**
 * {@link Runnable} for {@link TmdbPlayActivity}: action 0 looks up the TMDB item,
 * any other action falls back to showing the details.
 */
public final class TmdbPlayTask implements Runnable {

    public final int action;
    public final TmdbPlayActivity activity;

    public TmdbPlayTask(TmdbPlayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                try {
                    TmdbConfig config = TmdbSettings.getConfig();
                    TmdbApi client = new TmdbApi();
                    TmdbMatcher matcher = new TmdbMatcher(client, config);
                    String siteKey = activity.key;
                    boolean enabled;
                    // Without a TMDB config, the lookup is skipped.
                    if (config == null) {
                        enabled = false;
                    } else {
                        Site site = AppState.instance.getSite(siteKey);
                        boolean hasSite = site != null && !site.isEmpty();
                        // A found, non-empty site is checked by its own key and name; otherwise
                        // the raw activity key is used with an empty name.
                        enabled = config.isSiteEnabled(hasSite ? site.getKey() : siteKey, hasSite ? site.getName() : "");
                    }
                    if (!enabled) {
                        SpiderDebug.log("tmdb", "TMDB \u7ad9\u70b9\u89c4\u5219\u8df3\u8fc7: key=" + activity.key);
                        activity.runOnUiThread(new TmdbPlayTask(activity, 1));
                    } else {
                        String matchName = activity.vodName;
                        TmdbItem item = matcher.match(activity.vodId, matchName);
                        if (item == null) {
                            // No match: action 2 runs showDetails, the same as action 1.
                            activity.runOnUiThread(new TmdbPlayTask(activity, 2));
                        } else {
                            // Called on the current thread, not through runOnUiThread, and reuses
                            // the client and config used for matching.
                            activity.loadDetails(item, client, config);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one from matcher.match, goes to the UI thread as
                    // DispatchTask2 0. The message may be null.
                    String message = e.getMessage();
                    activity.runOnUiThread(new DispatchTask2(0, activity, message, e));
                }
                break;
            case 1:
            default:
                activity.showDetails();
                break;
        }
    }
}
