/*
 * Binds the history layout, whose root view is itself the record list, so the root and the list
 * are one view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

/**
 * View binding of the record lists (history and favourites): one list.
 */
public final class ActivityHistoryBinding implements ViewBinding {
    public final CustomRecyclerView recycler;

    public ActivityHistoryBinding(CustomRecyclerView recycler) {
        this.recycler = recycler;
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater) {
        // The cast requires activity_history's root to be a CustomRecyclerView; with no parent and
        // false, the view is built but not attached.
        return new ActivityHistoryBinding((CustomRecyclerView) inflater.inflate(R.layout.activity_history, null, false));
    }

    @Override
    public final View getRoot() {
        return recycler;
    }
}
