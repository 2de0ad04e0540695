package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.ui.activity.LiveActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of the live screen's group (adapter_channel). Large groups are shown through a
 * window of at most 80 rows (windowStart..windowEnd of items) that grows while the list scrolls
 * (DispatchTask3 kind 18); selected is an index into items. A click plays the channel, a long
 * press keeps or drops it (LongClickHandler kind 0).
 */
public final class PagingScroller extends RecyclerView.Adapter<RecyclerHolder> {
    public final LiveActivity activity;
    public final LiveActivity listener;
    public final ArrayList<Channel> items = new ArrayList<>();
    public int selected = -1;
    public int windowStart;
    public int windowEnd;
    // A window check is queued on the list.
    public boolean pending;

    public PagingScroller(LiveActivity activity) {
        this.activity = activity;
        this.listener = activity;
    }

    // Shows the channels with the window around the selected one.
    public void setItems(List<Channel> channels, int selected) {
        items.clear();
        items.addAll(channels);
        this.selected = selected;
        windowStart = Math.max(0, Math.min(selected - 40, items.size() - 80));
        windowEnd = Math.min(items.size(), windowStart + 80);
        refresh();
    }

    public int indexOf(Channel channel) {
        return items.indexOf(channel);
    }

    // The rows in the window.
    public int itemCount() {
        return windowEnd - windowStart;
    }

    // The row of the item at index, -1 when it is outside the window.
    public int position(int index) {
        return index < windowStart || index >= windowEnd ? -1 : index - windowStart;
    }

    public void setSelected(Channel channel) {
        int old = position(selected);
        selected = indexOf(channel);
        if (old >= 0) notifyItemChanged(old);
        if (position(selected) >= 0) notifyItemChanged(position(selected));
    }

    // Rebinds the channel's row, e.g. once its guide or logo arrived.
    public void update(Channel channel) {
        int position = position(indexOf(channel));
        if (position >= 0) notifyItemChanged(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyInserted(int position, int count) {
        notifyItemRangeInserted(position, count);
    }

    public void notifyRemoved(int position, int count) {
        notifyItemRangeRemoved(position, count);
    }

    @Override
    public int getItemCount() {
        return itemCount();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        int index = windowStart + position;
        Channel channel = items.get(index);
        ((MaterialTextView) holder.itemView.findViewById(R.id.number)).setText(String.valueOf(index + 1));
        ((MaterialTextView) holder.itemView.findViewById(R.id.name)).setText(channel.getShow());
        holder.itemView.setSelected(index == selected);
        holder.itemView.setOnClickListener(new ClickDispatcher(this, channel, 1));
        holder.itemView.setOnLongClickListener(new LongClickHandler(this, channel, 0));
    }

    // While the list scrolls, the window is checked once per layout pass.
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (pending) return;
                pending = true;
                view.post(new DispatchTask3(PagingScroller.this, view, 18));
            }
        });
    }
}
