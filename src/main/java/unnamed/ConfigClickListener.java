/*
 * Handles clicks on one config row of a ConfigHistoryDialog list, with kind choosing the action.
 * Kind 0 selects the config through the dialog's presenter and closes the dialog; any other kind
 * deletes the config.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Config;

import java.util.List;

public final class ConfigClickListener implements View.OnClickListener {

    /**
     * 0 selects; any other value deletes.
     */
    public final int kind;

    public final ConfigAdapter owner;
    public final Config config;

    public ConfigClickListener(ConfigAdapter owner, Config config, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        int kindCopy = kind;
        Config configCopy = config;
        ConfigAdapter ownerCopy = owner;
        switch (kindCopy) {
            case 0: {
                // The adapter's host must be a ConfigHistoryDialog, or the cast throws.
                ConfigHistoryDialog fragment = (ConfigHistoryDialog) ownerCopy.host;
                ConfigPresenter presenter = fragment.presenter;
                Config selected = configCopy;
                presenter.select(selected);
                fragment.hide(false, false);
                break;
            }
            default:
            {
                ConfigHistoryDialog fragment = (ConfigHistoryDialog) ownerCopy.host;
                ConfigAdapter adapter = fragment.configAdapter;
                Config targetConfig = configCopy;
                List<Object> items = adapter.items;
                // The row is looked up by equality in the dialog's own adapter list, so a config
                // that is no longer listed is neither deleted nor removed.
                int index = items.indexOf(targetConfig);
                int remainingCount = -1;
                if (index != -1) {
                    Config cfg = targetConfig;
                    cfg.delete();
                    List<Object> listingItems = adapter.items;
                    int idx = index;
                    listingItems.remove(idx);
                    adapter.adapter.notifyItemRangeRemoved(idx, 1);
                    // The size is read after the removal, so deleting the last row yields 0 and
                    // closes the dialog. A missing row leaves -1 and keeps the dialog open.
                    remainingCount = items.size();
                }
                if (remainingCount == 0) {
                    ConfigHistoryDialog configFragment = fragment;
                    boolean isAnimate = false;
                    configFragment.hide(isAnimate, false);
                }
                break;
            }
        }
    }
}
