package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.bean.EpgData;
import com.tornerix.android.tv.bean.Group;
import com.tornerix.android.tv.ui.activity.LiveActivity;

import java.util.ArrayList;

/**
 * A list of the live screen; kind 0 is the guide of the channel (adapter_epg: time and title; the
 * programme on air is selected, a click on a past one plays it back), kind 1 the channel groups
 * (adapter_group). Clicks go to the listener through ClickDispatcher (10 and 17).
 */
public final class EpgAdapter extends RecyclerView.Adapter<RecyclerHolder> {
    public final int kind;
    public final LiveActivity listener;
    public final ArrayList items = new ArrayList();
    // The selected group (kind 1).
    public int selected;

    public EpgAdapter(LiveActivity listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    public Group getGroup(int position) {
        return (Group) items.get(position);
    }

    public void setSelected(int position) {
        int old = selected;
        selected = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(kind == 0 ? R.layout.adapter_epg : R.layout.adapter_group, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        if (kind == 0) {
            EpgData data = (EpgData) items.get(position);
            ((MaterialTextView) holder.itemView.findViewById(R.id.time)).setText(data.getTime());
            ((MaterialTextView) holder.itemView.findViewById(R.id.title)).setText(data.getTitle());
            holder.itemView.setSelected(data.isSelected());
            holder.itemView.setEnabled(!data.isFuture());
            holder.itemView.setOnClickListener(new ClickDispatcher(this, data, 10));
        } else {
            Group group = (Group) items.get(position);
            ((MaterialTextView) holder.itemView).setText(group.getName());
            holder.itemView.setSelected(position == selected);
            holder.itemView.setOnClickListener(new ClickDispatcher(this, group, 17));
        }
    }
}
