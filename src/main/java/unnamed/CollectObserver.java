package unnamed;

import androidx.lifecycle.Observer;

import com.tornerix.android.tv.bean.Collect;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;

import java.util.ArrayList;

/**
 * Takes the answers of the result page's view model; kind picks which. 0 (search): a site found
 * videos, which get an entry of their own and join "all". 1 (more): a site found nothing. Both
 * move the scan progress on. 2 (result): a further page of the site shown arrived.
 */
public final class CollectObserver implements Observer<Result> {
    public final CollectFragment fragment;
    public final int kind;

    public CollectObserver(CollectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Result result) {
        // The values are cleared to null when the page starts.
        if (result == null) return;
        CollectFragment page = fragment;
        switch (kind) {
            case 0: {
                Site site = result.getList().get(0).getSite();
                page.loaded.add(result);
                Collect all = (Collect) page.items.get(0);
                all.getList().addAll(result.getList());
                page.items.add(Collect.create(site, new ArrayList<>(result.getList())));
                page.siteAdapter.current = page.loaded.size();
                page.siteAdapter.submitList(new ArrayList<>(page.items), null);
                page.siteAdapter.notifyItemChanged(0);
                if (all.isSelected()) page.resultAdapter.submitList(new ArrayList<>(all.getList()), null);
                return;
            }
            case 1:
                page.loaded.add(result);
                page.siteAdapter.current = page.loaded.size();
                page.siteAdapter.notifyItemChanged(0);
                return;
            default: {
                Collect collect = page.siteAdapter.getSelectedItem();
                page.scrollListener.onPageLoaded(result);
                collect.getList().addAll(result.getList());
                page.resultAdapter.submitList(new ArrayList<>(collect.getList()), null);
            }
        }
    }
}
