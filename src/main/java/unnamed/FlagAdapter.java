/*
 * Shows a title's lines (Flag items) as centered, focusable text views in a RecyclerView. setItems
 * replaces the list, select marks one line, and a click on a row hands that row's flag to
 * VideoActivity.onFlagClick. The selected state is kept in the Flag objects themselves, so find,
 * getSelected and select all walk items, and every change redraws the whole list.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines (flags) of a title in a row; the selected one is marked, and a click switches the
 * screen to that line.
 */
public final class FlagAdapter extends RecyclerView.Adapter<RecyclerHolder> {
    public final VideoActivity activity;
    public final ArrayList<Flag> items = new ArrayList<>();

    public FlagAdapter(VideoActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<Flag> flags) {
        items.clear();
        items.addAll(flags);
        notifyDataSetChanged();
    }

    // The line named flag, else the first one; null when there is none.
    public Flag find(String flag) {
        // A name match wins even if it is not the first item, and with duplicate names the
        // earliest one is returned.
        for (Flag item : items) if (item.getFlag().equals(flag)) return item;
        return items.isEmpty() ? null : items.get(0);
    }

    public Flag getSelected() {
        // If several items are marked, the first in list order is returned.
        for (Flag item : items) if (item.isSelected()) return item;
        return null;
    }

    public void select(Flag flag) {
        // Every item gets the chosen flag, so Flag.setSelected decides which ones end up marked;
        // the full redraw then repaints all the backgrounds.
        for (Flag item : items) item.setSelected(flag);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MaterialTextView text = new MaterialTextView(parent.getContext());
        int padding = DisplayUtil.dp(12);
        // Top and bottom padding is half the side padding, using integer division: 25 px gives 25
        // on the sides and 12 above and below.
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setGravity(Gravity.CENTER);
        text.setFocusable(true);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerHolder(text);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        Flag flag = items.get(position);
        MaterialTextView text = (MaterialTextView) holder.itemView;
        text.setText(flag.getShow());
        text.setSelected(flag.isSelected());
        // Unselected rows get an explicit transparent colour, so a recycled view never keeps the
        // tint of an earlier selected row.
        text.setBackgroundColor(flag.isSelected() ? 0x3326A69A : 0x00000000);
        // The listener is set again on each bind, so a recycled view always reports the flag at
        // its current position.
        text.setOnClickListener(view -> activity.onFlagClick(flag));
    }
}
