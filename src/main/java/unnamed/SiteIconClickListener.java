package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Site;

/**
 * A click on a site row's icon; kind 0 switches whether the site is searched, any other kind
 * whether it can be changed to. The change is saved and the row drawn again.
 */
public final class SiteIconClickListener implements View.OnClickListener {
    public final SiteAdapter adapter;
    public final int position;
    public final Site site;
    public final int kind;

    public SiteIconClickListener(SiteAdapter adapter, int position, Site site, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.site = site;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) site.setSearchable(!site.isSearchable()).save();
        else site.setChangeable(!site.isChangeable()).save();
        adapter.notifyItemChanged(position);
    }
}
