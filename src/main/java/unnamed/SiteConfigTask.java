/*
 * Runs one step of editing the config entries held in a LabFormViews, with kind choosing the step.
 * Most steps change site.items, store the list in repo.configs under ConfigUtils.configKey(repo),
 * and call ConfigUtils.render to redraw. Kind 2 loads the config's sites and posts a background
 * task, falling back to a kind 0 request. Kind 3 asks for confirmation with a kind 5 task that
 * removes the entry.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class SiteConfigTask implements Runnable {

    public final BaseActivity activity;
    public final ConfigState repo;
    public final LabFormViews site;
    public final JsonObject config;
    public final int kind;

    public SiteConfigTask(
            BaseActivity activity, ConfigState repo,
            LabFormViews site, JsonObject config,
            int kind
    ) {
        this.kind = kind;
        this.activity = activity;
        this.repo = repo;
        this.site = site;
        this.config = config;
    }

    /**
     * Takes the same fields as the first constructor, in a different parameter order.
     */
    public SiteConfigTask(LabFormViews site, JsonObject config, ConfigState repo, BaseActivity activity, int kind) {
        this.kind = kind;
        this.site = site;
        this.config = config;
        this.repo = repo;
        this.activity = activity;
    }

    /**
     * Fixes kind at 2, the site-loading step.
     */
    public SiteConfigTask(BaseActivity activity, ConfigState repo, LabFormViews site, JsonObject config) {
        this.kind = 2;
        this.activity = activity;
        this.repo = repo;
        this.site = site;
        this.config = config;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Asks the trusted device for the sites of the config; its answer goes to a
                // CapturedCallback.
                ConfigUtils.request(activity, repo, "config.sites", config, false,
                        new CapturedCallback(activity, repo, config, site, "config.sites"), null);
                break;
            case 1:
                // Kinds 1 and 4 run the same update and differ only in the fields reset
                // afterwards: kind 1 clears secure and extras, and kind 4 clears enabled and
                // settings.
                ConfigUtils.upsert(site.items, config);
                repo.configs.put(ConfigUtils.configKey(repo), site.items);
                site.config = ConfigUtils.findEntry(site.items, config);
                site.secure = false;
                site.extras = null;
                ConfigUtils.render(activity, repo, site);
                break;
            case 2:
                try {
                    JsonArray sites = ConfigUtils.getSites(config);
                    if (sites.size() == 0) {
                        throw new IllegalStateException("Empty sites");
                    }
                    // Posts a background task of kind 8 carrying the config's title and the
                    // non-empty site array.
                    App.post(new BackgroundTask2(activity, repo, site, config, ConfigUtils.titleOf(config), sites, 8));
                } catch (Throwable e) {
                    // Any failure, an empty list included, posts the fallback task
                    App.post(new SiteConfigTask(activity, repo, site, config, 0));
                }
                break;
            case 3:
                // The kind 5 task runs this class's default branch, and confirm decides when it
                // runs.
                SiteConfigTask da = new SiteConfigTask(site, config, repo, activity, 5);
                ConfigUtils.confirm(activity, repo, site, "config.delete", config, da);
                break;
            case 4:
                ConfigUtils.upsert(site.items, config);
                repo.configs.put(ConfigUtils.configKey(repo), site.items);
                site.config = ConfigUtils.findEntry(site.items, config);
                site.enabled = false;
                site.settings = null;
                ConfigUtils.render(activity, repo, site);
                break;
            default:
                JsonArray items = site.items;
                JsonObject current = ConfigUtils.findEntry(items, config);
                // Removes the matching entry only when both the list and the entry exist. The list
                // is stored and rendered either way, and site.config is cleared.
                if (items != null && current != null) items.remove(current);
                repo.configs.put(ConfigUtils.configKey(repo), site.items);
                site.config = null;
                ConfigUtils.render(activity, repo, site);
        }
    }
}
