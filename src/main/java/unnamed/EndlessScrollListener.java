/*
 * Triggers paged loading when a user scroll reaches the bottom of a list. loadNextPage asks the
 * loader for the next page number and marks loading. onPageLoaded clears that flag and decides
 * from the result whether more pages remain.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Result;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final PageLoader callback;
    public boolean hasMore;
    public int page;
    public boolean loading;

    public EndlessScrollListener(PageLoader callback) {
        this.callback = callback;
        this.hasMore = true;
        this.page = 1;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                && !recyclerView.canScrollVertically(1)
                && dy > 0) {
            loadNextPage();
        }
    }

    public final void onPageLoaded(Result result) {
        if (result.getList().isEmpty()) {
            // An empty page is undone, so the same number is requested again. For example, an
            // empty page 3 sets page back to 2.
            page--;
        }
        int pageCount = result.getPageCount();
        // A page count of 0 is treated as unknown, so more pages stay possible.
        this.hasMore = page < pageCount || pageCount == 0;
        this.loading = false;
    }

    public final void loadNextPage() {
        if (!hasMore) return;
        if (loading) return;

        String nextPage = String.valueOf(page + 1);
        if (callback.loadPage(nextPage)) {
            page++;
            loading = true;
        }
    }
}
