/*
 * Runs one action of the remote config page per click, chosen by the action number fixed at
 * construction. The form holds the page's shared state (the loaded entries, the open entry, the
 * token), and most actions change it and then run form.state. Saving and deleting go through
 * SiteConfigTask or a remote request, so their results arrive after onClick returns.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanmo.android.lab.R;

/**
 * The actions of the remote config page; action picks one. 0 shows the stored entries again, 1
 * sends the open entry to the trusted device ("config.upsert"), 2 closes the open entry, 3 lists
 * the open entry's sites so one can become its home, 4 deletes the entry there, 5 goes back to the
 * devices, 6 adds an entry by its address.
 */
public final class ConfigActionListener implements View.OnClickListener {
    public final LabFormViews form;
    public final BaseActivity activity;
    public final ConfigState state;
    public final int action;

    public ConfigActionListener(LabFormViews form, BaseActivity activity, ConfigState state, int action) {
        this.form = form;
        this.activity = activity;
        this.state = state;
        this.action = action;
    }

    /**
     * Same listener with the first three arguments in another order; it only delegates.
     */
    public ConfigActionListener(BaseActivity activity, ConfigState state, LabFormViews form, int action) {
        this(form, activity, state, action);
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // Entries are looked up under ConfigUtils.configKey(state). A missing value, or
                // one that is not a JsonArray, leaves the page with an empty list.
                Object stored = state.configs.get(ConfigUtils.configKey(state));
                form.items = stored instanceof JsonArray ? (JsonArray) stored : new JsonArray();
                // The open entry is looked up again in the freshly loaded list, so form.config
                // follows the stored data instead of the old object.
                form.config = ConfigUtils.findEntry(form.items, form.config);
                form.state.run();
                return;
            }
            case 1: {
                JsonObject config = form.config;
                if (config == null) return;
                // maxLength is set to 1 and form.state runs before the request starts, so the page
                // changes before the reply comes back.
                form.maxLength = 1;
                form.state.run();
                // The success callback closes over this same config object and runs SiteConfigTask
                // kind 1 with it. A failure goes to DialogLoactionClickListene kind 11.
                ConfigUtils.request(activity, state, "config.upsert", config, false, command -> new SiteConfigTask(activity, state, form, config, 1).run(), new DialogLoactionClickListene(11, form, activity, state));
                return;
            }
            case 2:
                form.config = null;
                form.token = "";
                form.state.run();
                return;
            case 3:
                // Actions 3 and 4 do nothing without an open entry.
                if (form.config != null) new SiteLoader(form.config, activity, state, form, ConfigUtils.getString(form.config, "key")).run();
                return;
            case 4:
                if (form.config != null) new SiteConfigTask(activity, state, form, form.config, 3).run();
                return;
            case 5:
                form.pageHost.dismiss();
                return;
            // Every action number outside 0 to 5 lands here, not only 6.
            default: {
                TextInputLayout layout = new TextInputLayout(activity);
                layout.setHint(R.string.remote_trust_config_type);
                // The padding is 16dp on both sides and 8dp on top, converted through
                // ConfigUtils.dp.
                layout.setPadding(ConfigUtils.dp(activity, 16), ConfigUtils.dp(activity, 8), ConfigUtils.dp(activity, 16), 0);
                TextInputEditText input = new TextInputEditText(layout.getContext());
                input.setSingleLine(true);
                layout.addView(input);
                ThemeUtil.createBuilder(activity).setTitle(R.string.remote_trust_config_add).setView(layout).setNegativeButton(R.string.dialog_cancel, null).setPositiveButton(R.string.dialog_positive, (dialog, which) -> {
                    // The text is trimmed, so an input of only spaces counts as empty and is
                    // refused with a notice.
                    String url = input.getText() == null ? "" : input.getText().toString().trim();
                    if (TextUtils.isEmpty(url)) {
                        Notify.show(R.string.remote_trust_config_url_required);
                        return;
                    }
                    JsonObject config = new JsonObject();
                    // The typed address fills key, url and name alike. The type comes from
                    // form.type, and SiteConfigTask kind 4 takes the new entry.
                    config.addProperty("key", url);
                    config.addProperty("url", url);
                    config.addProperty("name", url);
                    config.addProperty("type", form.type);
                    new SiteConfigTask(activity, state, form, config, 4).run();
                }).show();
            }
        }
    }
}
