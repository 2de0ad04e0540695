/*
 * Handles a site filter's buttons. Code 0 opens a multi-choice dialog over every non-empty site,
 * with currently selected ones pre-checked. Any other code resets the selected keys to the default
 * rules and redraws the chips.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.NovelSourceConfig;
import com.tornerix.android.tv.bean.Site;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.List;

public final class SiteDialogClickListener implements View.OnClickListener {

    public final int action;
    public final SiteFilterController presenter;

    public SiteDialogClickListener(SiteFilterController siteFilterController, int i) {
        this.action = i;
        this.presenter = siteFilterController;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        SiteFilterController siteFilterController = this.presenter;
        switch (i) {
            case 0:
                ArrayList<Site> sites = new ArrayList<>();
                // Null and empty sites are dropped first so that sites, labels and checks share
                // indexes; if none remain, no dialog is shown.
                for (Site site : (List<Site>) AppState.INSTANCE.getSites()) {
                    if (site != null && !site.isEmpty()) {
                        sites.add(site);
                    }
                }
                if (!sites.isEmpty()) {
                    // The dialog works on a copy of the selection, not on the live selectedKeys
                    // collection.
                    ArrayList current = new ArrayList<>(siteFilterController.selectedKeys);
                    String[] labels = new String[sites.size()];
                    boolean[] checks = new boolean[sites.size()];
                    for (int i2 = 0; i2 < sites.size(); i2++) {
                        Site site2 = (Site) sites.get(i2);
                        // Each label is the display name, two spaces, then the key, so sites
                        // sharing a name can be told apart.
                        labels[i2] = site2.getDisplayName() + "  " + site2.getKey();
                        checks[i2] = SiteFilterController.matchesAnyName(site2, current);
                    }
                    DialogBuilder builder = ThemeUtil.dialogBuilder(siteFilterController.context);
                    builder.setTitle(R.string.dialog_novel_site_manage);
                    // The same checks array goes to the dialog, its item listener and the confirm
                    // listener, so all three share one array of ticks.
                    CheckedItemListener checkedItemListener = new CheckedItemListener(checks, 1);
                    builder.setMultiChoiceItems(labels, checks, checkedItemListener);
                    builder.setPositiveButton(R.string.dialog_positive, new SiteSelectionConfirmListener(siteFilterController, sites, current, checks, 2)).setNegativeButton(R.string.dialog_negative, null).show();
                    return;
                }
                return;
            default:
                siteFilterController.selectedKeys.clear();
                siteFilterController.selectedKeys.addAll(NovelSourceConfig.defaultRules());
                siteFilterController.refreshChips();
                return;
        }
    }
}
