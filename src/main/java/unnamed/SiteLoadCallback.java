package unnamed;

import com.tornerix.android.tv.remote.RemoteModels;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanmo.android.lab.R;

/**
 * The answer of the trusted device to "config.home" for one site of a config: the site is now
 * the config's home there, so the stored entry of the config records it and the form shows it.
 */
public final class SiteLoadCallback implements RemoteCallback {
    public final BaseActivity activity;
    public final ConfigState state;
    public final LabFormViews form;
    public final JsonArray sites;
    public final JsonObject site;
    public final JsonObject config;

    public SiteLoadCallback(BaseActivity activity, ConfigState state, LabFormViews form, JsonArray sites, JsonObject site, JsonObject config) {
        this.activity = activity;
        this.state = state;
        this.form = form;
        this.sites = sites;
        this.site = site;
        this.config = config;
    }

    @Override
    public void onCommand(RemoteModels.RemoteCommand command) {
        JsonObject entry = ConfigUtils.buildConfig(form.items, config);
        entry.addProperty("home", ConfigUtils.getString(site, "key"));
        ConfigUtils.upsert(form.items, entry);
        form.config = entry;
        form.token = activity.getString(R.string.remote_trust_config_home_short) + "：" + ConfigUtils.getString(site, "name");
        ConfigUtils.render(activity, state, form);
        Notify.show(R.string.remote_trust_command_sent);
    }
}
