/*
 * Keeps its own copy of the watch history records, filled by setItems, and binds each as one text
 * row. A single deleteMode flag, flipped by any row's long press, is read by every bound row, so
 * changing it rebinds the whole list. remove takes one record out and animates only that row,
 * while setItems can replace the list without a redraw.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.ui.activity.HistoryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch history list: title and where it stands. A click opens the title, or deletes the record
 * in delete mode (ClickDispatcher 18); a long press turns delete mode on or off.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerHolder> {
    public final HistoryActivity activity;
    public final ArrayList<History> items = new ArrayList<>();
    public boolean deleteMode;

    public HistoryAdapter(HistoryActivity activity) {
        this.activity = activity;
    }

    public int count() {
        return items.size();
    }

    /**
     * Every visible row reads deleteMode for its activated state and its click, so the whole list
     * is redrawn rather than one row.
     */
    public void setEditMode(boolean editMode) {
        deleteMode = editMode;
        notifyDataSetChanged();
    }

    // The records shown from now on; notify redraws the list at once.
    public void setItems(List<History> list, boolean notify) {
        items.clear();
        items.addAll(list);
        if (notify) notifyDataSetChanged();
    }

    public void remove(History history) {
        // indexOf matches by History.equals, so only the first equal record goes; a record not in
        // the list changes nothing.
        int position = items.indexOf(history);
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
        return new RecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        History history = items.get(position);
        // Null or empty remarks show the name alone; otherwise name, two spaces, remarks, so
        // "Film" with "EP 5" reads "Film  EP 5".
        String remarks = history.getVodRemarks();
        ((MaterialTextView) holder.itemView).setText(TextUtils.isEmpty(remarks) ? history.getVodName() : history.getVodName() + "  " + remarks);
        holder.itemView.setActivated(deleteMode);
        holder.itemView.setOnClickListener(new ClickDispatcher(this, history, 18));
        // Returning true consumes the long press, so no click follows it.
        holder.itemView.setOnLongClickListener(view -> {
            setEditMode(!deleteMode);
            return true;
        });
    }
}
