package unnamed;

import android.view.View;

/**
 * Long presses on home buttons; kind picks the button. 0, the filter button: the page's filters
 * are cleared. 2, the logo or title: the site list opens for editing, with the searchable and
 * changeable switches of each site.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final VodFragment fragment;
    public final int kind;

    public LongClickListener(VodFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind == 0) {
            TypeFragment page = TypeFragment.current(fragment);
            if (page == null) return false;
            page.clearFilters();
            return true;
        }
        SiteGroupDialog dialog = new SiteGroupDialog();
        // hideEmpty and showSearch switch on the searchable and changeable icons of each row.
        dialog.hideEmpty = true;
        dialog.showSearch = true;
        dialog.setParentSite(fragment);
        return true;
    }
}
