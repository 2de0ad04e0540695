/*
 * Sends each click down one of two paths. One passes the bound holder's position to an
 * ItemSelector. The other runs one of a VodFragment's home-tab actions. Which path runs depends
 * only on whether a fragment was given.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Both variants do the same thing. The holder's position is read when the click happens, not when
 * the listener is made, so it stays correct after items move. Made with a home tab, variant picks
 * its button: 0 title (site list), 1 more categories, 2 filter, 3 back to top, 4 logo (reload
 * home), 5 link (play an address).
 */
public final class ClickListener implements View.OnClickListener {
    public final int variant;
    public final ItemSelector listener;
    public final ItemViewHolder source;
    public final VodFragment fragment;

    /**
     * Leaves fragment null, so onClick takes the selector path.
     */
    public ClickListener(ItemSelector itemSelector, ItemViewHolder viewHolder, int variant) {
        this.variant = variant;
        this.listener = itemSelector;
        this.source = viewHolder;
        this.fragment = null;
    }

    /**
     * Leaves the selector and holder null, so onClick must test fragment before using them.
     */
    public ClickListener(VodFragment fragment, int variant) {
        this.variant = variant;
        this.listener = null;
        this.source = null;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fragment test comes first because home-tab listeners have no selector or holder, and
        // reaching the switch below would dereference null.
        if (this.fragment != null) {
            onHomeClick(view);
            return;
        }
        int i = this.variant;
        ItemViewHolder viewHolder = this.source;
        ItemSelector itemSelector = this.listener;
        switch (i) {
            case 0:
                itemSelector.select(viewHolder.getPosition());
                return;
            default:
                itemSelector.select(viewHolder.getPosition());
                return;
        }
    }

    private void onHomeClick(View view) {
        VodFragment fragment = this.fragment;
        switch (this.variant) {
            case 0:
                new SiteGroupDialog().setParentSite(fragment);
                return;
            // Example: a strip 720 pixels wide with 24 pixels of start and end padding scrolls the
            // category list 672 pixels along its horizontal axis.
            case 1: {
                // On by the width the strip shows.
                LinearLayoutCompat typeBar = fragment.binding.typeBar;
                ((RecyclerView) fragment.binding.type).smoothScrollBy(typeBar.getWidth() - typeBar.getPaddingStart() - typeBar.getPaddingEnd(), 0);
                return;
            }
            case 2: {
                // TypeFragment.current can return null. The filter action is then skipped without
                // error.
                TypeFragment page = TypeFragment.current(fragment);
                if (page != null) page.toggleFilter();
                return;
            }
            case 3: {
                // Scrolling the page to the top needs a current page, but the app bar is expanded
                // with animation in every case.
                TypeFragment page = TypeFragment.current(fragment);
                if (page != null) page.scrollToTop();
                ((AppBarLayout) fragment.binding.appBar).setExpanded(true, true);
                return;
            }
            case 4:
                PlayerEvent.postReload();
                return;
            default: {
                // A new input is built on each click, so every dialog starts empty.
                EditText input = new EditText(view.getContext());
                input.setSingleLine(true);
                input.setHint(R.string.home_link_hint);
                DialogUtils.createDialog(view.getContext(), fragment.getString(R.string.home_link_title), input,
                        fragment.getString(R.string.home_link_play), (dialog, which) -> {
                            // The text is trimmed, so input that is empty or only spaces starts
                            // nothing. Anything else is handed as typed to VideoActivity.start.
                            String url = input.getText().toString().trim();
                            if (!url.isEmpty()) VideoActivity.start(fragment.requireActivity(), url);
                        }, fragment.getString(android.R.string.cancel), null, null, null).show();
            }
        }
    }
}
