package unnamed;

import android.content.DialogInterface;

import com.tornerix.android.tv.bean.Site;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Confirms the site dialog of the comic (kind 0) or novel (kind 2) site filter: the entries that
 * name none of the listed sites (typed rules) stay, and the keys of the checked sites follow them,
 * each once. The chips are drawn again.
 */
public final class SiteSelectionConfirmListener implements DialogInterface.OnClickListener {
    public final SiteFilterController host;
    public final ArrayList sites;
    public final ArrayList selected;
    public final boolean[] checked;
    public final int kind;

    public SiteSelectionConfirmListener(SiteFilterController host, ArrayList sites, ArrayList selected, boolean[] checked, int kind) {
        this.host = host;
        this.sites = sites;
        this.selected = selected;
        this.checked = checked;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LinkedHashSet<String> keys = new LinkedHashSet<>();
        for (Object entry : selected) {
            boolean namesListedSite = false;
            for (Object site : sites) {
                if (SiteFilterController.matchesAnySite((Site) site, List.of((String) entry))) namesListedSite = true;
            }
            if (!namesListedSite) keys.add((String) entry);
        }
        for (int i = 0; i < sites.size(); i++) {
            if (checked[i]) keys.add(((Site) sites.get(i)).getKey());
        }
        host.selectedKeys.clear();
        host.selectedKeys.addAll(keys);
        host.refreshChips();
    }
}
