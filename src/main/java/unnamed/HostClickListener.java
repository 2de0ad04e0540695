/*
 * Click handler for a site filter with two modes: mode 0 opens a multi-choice dialog of the
 * non-empty sites from AppState, checked against the host's selected keys, and any other mode
 * resets selectedKeys to the default rules and refreshes the chips.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.ComicSourceConfig;
import com.tornerix.android.tv.bean.Site;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.List;

public final class HostClickListener implements View.OnClickListener {
    public final SiteFilterController host;
    public final int mode;

    public HostClickListener(SiteFilterController host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                SiteFilterController host = this.host;
                ArrayList sites = new ArrayList();
                // Null and empty sites are dropped, so the labels, checked flags and list passed
                // to the confirm listener all share the same indices.
                for (Site site : (List<Site>) AppState.instance.getSites()) {
                    if (site != null && !site.isEmpty()) {
                        sites.add(site);
                    }
                }
                // With no usable site, no dialog is shown.
                if (!sites.isEmpty()) {
                    // The dialog works on a copy of selectedKeys rather than the host's list
                    // itself.
                    ArrayList selected = new ArrayList(host.selectedKeys);
                    String[] labels = new String[sites.size()];
                    boolean[] checked = new boolean[sites.size()];
                    for (int i = 0; i < sites.size(); i++) {
                        Site site2 = (Site) sites.get(i);
                        // Label is the display name and key joined by two spaces.
                        labels[i] = site2.getDisplayName() + "  " + site2.getKey();
                        checked[i] = SiteFilterController.matchesAnySite(site2, selected);
                    }
                    DialogBuilder builder = ThemeUtil.newDialogBuilder(host.context);
                    builder.setTitle(R.string.dialog_comic_site_manage);
                    CheckedItemListener checkedItemListener = new CheckedItemListener(checked, 0);
                    builder.setMultiChoiceItems(labels, checked, checkedItemListener);
                    // checked is the same array given to the item listener and the confirm
                    // listener, so both see the same flags.
                    builder.setPositiveButton(R.string.dialog_positive, new SiteSelectionConfirmListener(host, sites, selected, checked, 0)).setNegativeButton(R.string.dialog_negative, null).show();
                    break;
                }
                break;
            default:
                SiteFilterController host2 = this.host;
                host2.selectedKeys.clear();
                host2.selectedKeys.addAll(ComicSourceConfig.defaultRules());
                host2.refreshChips();
                break;
        }
    }
}
