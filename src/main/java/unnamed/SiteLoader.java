/*
 * Runs one of two steps of loading sites, picked by which constructor built it: mode 0 reads the
 * site list from the JSON config, and mode 1 fetches a remote profile. Mode 0 posts a
 * BackgroundTask2 when sites exist and otherwise posts a new mode 1 loader with the same
 * arguments, so mode 1 is the fallback. load turns stored script entries into SiteResult values,
 * and onFailure logs those that fail.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.remote.RemoteModels;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public final class SiteLoader implements Runnable {
    public final int mode;
    public final BaseActivity context;
    public final ConfigState callback;
    public final JsonObject json;
    public final LabFormViews result;
    public final String key;
    // The web extensions and user scripts loaded so far (SiteResult), in arrival order.
    public final ArrayList results = new ArrayList();

    public SiteLoader(JsonObject json, BaseActivity context, ConfigState callback, LabFormViews result, String key) {
        this.mode = 0;
        this.context = context;
        this.callback = callback;
        this.json = json;
        this.result = result;
        this.key = key;
    }

    /**
     * Takes the same parameters as the mode 0 constructor in a different order; the order alone
     * selects mode 1.
     */
    public SiteLoader(BaseActivity context, ConfigState callback, JsonObject json, LabFormViews result, String key) {
        this.mode = 1;
        this.context = context;
        this.callback = callback;
        this.json = json;
        this.result = result;
        this.key = key;
    }

    // Loads a stored entry: one without a script is skipped, one with an unknown run time fails.
    public SiteResult load(SiteRequest request) throws SkipException, ParseFailure {
        if (request.script == null || request.script.isEmpty()) {
            throw new SkipException("no script: " + request.id);
        }
        // A missing or empty run time defaults to document-end, and any value not starting with
        // document- fails, so "document-start" passes and "idle" throws ParseFailure.
        String runAt = request.runAt == null || request.runAt.isEmpty() ? "document-end" : request.runAt;
        if (!runAt.startsWith("document-")) {
            throw new ParseFailure("unknown run time: " + runAt);
        }
        return new SiteResult(request, runAt);
    }

    // An entry that failed to load is logged and left out.
    public void onFailure(ParseFailure failure) {
        com.github.catvod.crawler.SpiderDebug.log("extension", "load failed error=%s", failure.getMessage());
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                JsonObject urlConfig = this.json;
                BaseActivity activity = this.context;
                ConfigState callback = this.callback;
                LabFormViews urlSetter = this.result;
                String key = this.key;

                try {
                    JsonArray siteArray = ConfigUtils.getSites(urlConfig);
                    if (siteArray.size() == 0) {
                        throw new IllegalStateException("Empty sites");
                    }

                    Runnable siteFailMsg = new BackgroundTask2(activity, callback, urlSetter, urlConfig, key, siteArray, 4);
                    App.post(siteFailMsg);
                } catch (Throwable urlFailed) {
                    Runnable defaultLoader = new SiteLoader(activity, callback, urlConfig, urlSetter, key);
                    App.post(defaultLoader);
                }
                return;
            default:
                break;
        }

        BaseActivity activity = this.context;
        ConfigState callback = this.callback;
        JsonObject urlConfig = this.json;
        LabFormViews urlSetter = this.result;
        String key = this.key;

        CapturedCallback listener = new CapturedCallback(activity, callback, urlConfig, urlSetter, key);
        // The profile and site come from the callback state; if either is null, the method returns
        // without scheduling any task.
        RemoteModels.RemoteProfile siteId = ConfigUtils.getProfile(callback);
        RemoteSite serverUrl = ConfigUtils.findSite(siteId, callback);

        if (siteId != null && serverUrl != null) {
            Runnable getUrl = new ProfileTask(3, siteId, serverUrl, urlConfig, listener);
            DelayedExecutor.execute(getUrl);
        }
    }
}
