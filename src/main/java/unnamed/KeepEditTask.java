package unnamed;

import com.tornerix.android.tv.ui.activity.KeepActivity;

/**
 * Runs after a favourite was deleted in delete mode: the favourites screen leaves delete mode
 * once its list has become empty.
 */
public final class KeepEditTask implements Runnable {
    public final KeepActivity activity;

    public KeepEditTask(KeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeepAdapter adapter = activity.adapter;
        if (adapter.getItemCount() != 0) return;
        adapter.deleteMode = false;
        adapter.notifyDataSetChanged();
    }
}
