/*
 * Keeps its own copy of the favourites in items and binds each one as a single text line: the
 * title, followed by the site name when there is one. deleteMode is shared by all rows. A long
 * press on any row flips it for the whole list and rebinds every row, so their activated state
 * follows the mode. remove animates the removal of a single row, unlike setItems, which redraws
 * the whole list.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.ui.activity.KeepActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites list: title and site. A click opens the title, or deletes the favourite in delete
 * mode (ClickDispatcher 20); a long press turns delete mode on or off.
 */
public final class KeepAdapter extends RecyclerView.Adapter<RecyclerHolder> {
    public final KeepActivity activity;
    public final ArrayList<Keep> items = new ArrayList<>();
    public boolean deleteMode;

    public KeepAdapter(KeepActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<Keep> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(Keep keep) {
        // indexOf relies on Keep's equals; a favourite that is not in the list is ignored.
        int position = items.indexOf(keep);
        if (position < 0) return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root is itself the text view, which onBindViewHolder casts.
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        Keep keep = items.get(position);
        String site = keep.getSiteName();
        ((MaterialTextView) holder.itemView).setText(TextUtils.isEmpty(site) ? keep.getVodName() : keep.getVodName() + "  " + site);
        // The activated state marks rows as deletable. Because the toggle rebinds all rows, every
        // row picks up the new mode.
        holder.itemView.setActivated(deleteMode);
        holder.itemView.setOnClickListener(new ClickDispatcher(this, keep, 20));
        holder.itemView.setOnLongClickListener(view -> {
            deleteMode = !deleteMode;
            notifyDataSetChanged();
            return true;
        });
    }
}
