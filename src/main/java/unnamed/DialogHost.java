package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A dialog holding a list whose rows react to a press held down on their handle; the press is
 * handed to listener (a drag start, for example).
 */
public final class DialogHost {
    public interface Listener {
        void onItemLongClick(ItemHolder holder);
    }

    // The list of a host; its rows are ItemHolders.
    public abstract static class Adapter extends RecyclerView.Adapter<ItemHolder> {
        public final DialogHost host;

        public Adapter(DialogHost host) {
            this.host = host;
        }
    }

    public Listener listener;
}
