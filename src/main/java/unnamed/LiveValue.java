package unnamed;

import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter (androidx ListAdapter) whose list is replaced through update; the items are
 * compared by equals.
 */
public abstract class LiveValue extends ListAdapter<Object, RecyclerHolder> {

    public LiveValue() {
        super(BaseRecyclerAdapter.SAME_ITEM);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    public void update(List list) {
        submitList(list == null ? null : new ArrayList<Object>(list));
    }
}
