package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Site;

/**
 * Run once the site list is laid out; kind 0 brings the home site's row into view and gives it
 * the focus.
 */
public final class InitialScrollTask implements Runnable {
    public final SiteGroupDialog dialog;
    public final int kind;

    public InitialScrollTask(SiteGroupDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dialog.binding == null || dialog.adapter == null) return;
        Site home = AppState.instance.getHome();
        int position = home == null ? -1 : dialog.adapter.visibleSites.indexOf(home);
        if (position < 0) return;
        RecyclerView recycler = (RecyclerView) dialog.binding.recycler;
        recycler.scrollToPosition(position);
        recycler.post(() -> {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            if (holder != null) holder.itemView.requestFocus();
        });
    }
}
