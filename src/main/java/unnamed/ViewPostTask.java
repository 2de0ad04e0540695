package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Deferred steps of the search screen. Kind 0 brings the search history back to its newest word;
 * kind 1 opens the site list, where the searched sites are switched on and off.
 */
public final class ViewPostTask implements Runnable {
    public final SearchFragment fragment;
    public final int kind;

    public ViewPostTask(SearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((RecyclerView) fragment.binding.wordRecycler).scrollToPosition(0);
            return;
        }
        SiteGroupDialog dialog = new SiteGroupDialog();
        // hideEmpty shows each site's searchable switch.
        dialog.hideEmpty = true;
        dialog.setParentSite(fragment);
    }
}
