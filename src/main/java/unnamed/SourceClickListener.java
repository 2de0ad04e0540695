/*
 * Click handler for a site row in the local source dialog: action 0 selects the site and closes
 * the dialog, and any other action deletes the site and refreshes the list.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Site;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.Collections;
import java.util.regex.Pattern;

public final class SourceClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentHolder fragmentHolder;
    public final Site site;

    public SourceClickListener(FragmentHolder fragmentHolder, Site site, int i) {
        this.action = i;
        this.fragmentHolder = fragmentHolder;
        this.site = site;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FragmentHolder fragmentHolder = this.fragmentHolder;
                Site site = this.site;
                BaseDialogFragment2 baseDialogFragment2 = (LocalSourceDialog) fragmentHolder.owner;
                Pattern pattern = LocalSourceDialog.SITE_GROUP_PATTERN;
                // The repository's copy of the site is used when the lookup is non-empty;
                // otherwise the row's own site is selected.
                Site realSite = AppState.repository.findSite(site.getKey());
                if (!realSite.isEmpty()) {
                    site = realSite;
                }
                HistoryRepository app = AppState.repository;
                // The site is selected in the current config before the reload event, the toast
                // and the dismissal.
                app.selectSite(app.getConfig(), site, true);
                PlayerEvent.postReload();
                PlaybackHelper.showToast(site.getName());
                baseDialogFragment2.dismissInternal(false, false);
                return;
            default:
                FragmentHolder fragmentHolder2 = this.fragmentHolder;
                Site site2 = this.site;
                LocalSourceDialog localSourceDialog = (LocalSourceDialog) fragmentHolder2.owner;
                Pattern pattern2 = LocalSourceDialog.SITE_GROUP_PATTERN;
                // Delete the site by key from settings, drop its tab name, show a deleted status
                // with a count of one, reload the list, then save the config with a reload
                // callback.
                AppSettings.deleteSites(Collections.singletonList(site2.getKey()));
                localSourceDialog.tabNames.remove(site2.getKey());
                ((MaterialTextView) localSourceDialog.binding.status).setText(localSourceDialog.getString(R.string.local_source_deleted, Integer.valueOf(1)));
                localSourceDialog.reloadSites();
                HistoryRepository.saveConfig(AppState.repository.getConfig(), new ReloadCallback(2));
                return;
        }
    }
}
