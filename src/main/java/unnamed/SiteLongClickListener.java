/*
 * Handles long presses on a site row by applying one setting to every visible site in the dialog,
 * with kind 0 acting on the searchable flag and any other kind on the changeable flag.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Site;

public final class SiteLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final SiteAdapter adapter;
    public final Site site;

    public SiteLongClickListener(SiteAdapter siteAdapter, Site site, int kind) {
        this.kind = kind;
        this.adapter = siteAdapter;
        this.site = site;
    }

    @Override
    public final boolean onLongClick(View view) {
        int kind = this.kind;
        Site site = this.site;
        SiteAdapter siteAdapter = this.adapter;
        // The new value is the long-pressed site's flag inverted, and SettingSaver applies that
        // same value to each visible site, so mixed rows all end up equal rather than each
        // flipping. The rows are then redrawn, and returning true consumes the press.
        switch (kind) {
            case 0: {
                SiteGroupDialog siteGroupDialog = siteAdapter.listener;
                boolean searchable = !site.isSearchable();
                siteGroupDialog.adapter.visibleSites.forEach(new SettingSaver(searchable, 3));
                SiteAdapter siteAdapter2 = siteGroupDialog.adapter;
                siteAdapter2.notifyItemRangeChanged(0, siteAdapter2.visibleSites.size());
                return true;
            }
            default: {
                SiteGroupDialog siteGroupDialog2 = siteAdapter.listener;
                boolean changeable = !site.isChangeable();
                siteGroupDialog2.adapter.visibleSites.forEach(new SettingSaver(changeable, 2));
                SiteAdapter siteAdapter3 = siteGroupDialog2.adapter;
                siteAdapter3.notifyItemRangeChanged(0, siteAdapter3.visibleSites.size());
                return true;
            }
        }
    }
}
