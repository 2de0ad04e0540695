package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Steps of the search result page; kind picks one. 0: lays the grid out again once the list has
 * its width. 1: the "all" entry is shown, so the scan of every site starts. 2: another site's
 * results are shown, so the list goes back to the top and may load pages again. 3 (a toolbar
 * click): back to the search screen to change the keyword.
 */
public final class CollectRunnable implements Runnable, View.OnClickListener {
    public final CollectFragment fragment;
    public final int kind;

    public CollectRunnable(CollectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                fragment.updateLayout(false);
                return;
            case 1:
                fragment.siteAdapter.current = 0;
                fragment.siteAdapter.total = fragment.sites.size();
                fragment.siteAdapter.notifyItemChanged(0);
                fragment.viewModel.scan(fragment.sites, fragment.requireArguments().getString("keyword"));
                return;
            default:
                ((RecyclerView) fragment.binding.recycler).scrollToPosition(0);
                fragment.scrollListener.hasMore = true;
                fragment.scrollListener.loading = false;
        }
    }

    @Override
    public void onClick(View view) {
        fragment.requireBaseActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
