package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Epg;

import java.util.ArrayList;

/**
 * A list of text rows with one selected row. Kinds: 0 the dates of a channel guide (owner is the
 * LiveProgramDialog, a click shows that date's programs), 1 an episode grid (owner is the
 * EpisodeCallback the chosen episode goes to). host, listener and activity are the screens that
 * row clicks report to, set by the screen that builds the list.
 */
public final class AdapterHolder extends RecyclerAdapter {
    public final int kind;
    public final Object owner;
    public Object host;
    public Object listener;
    public Object activity;
    public Object items;
    public int selectedPosition;

    public AdapterHolder(LiveProgramDialog dialog) {
        this.kind = 0;
        this.owner = dialog;
        this.items = new ArrayList<>();
    }

    public AdapterHolder(EpisodeCallback callback, ArrayList items) {
        this.kind = 1;
        this.owner = callback;
        this.items = items == null ? new ArrayList<>() : items;
        this.selectedPosition = getPosition();
    }

    // The position of the selected episode, 0 when none is selected.
    public final int getPosition() {
        ArrayList list = (ArrayList) items;
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            if (item instanceof Episode && ((Episode) item).isSelected()) return i;
        }
        return 0;
    }

    @Override
    public final int getItemCount() {
        return ((ArrayList) items).size();
    }

    @Override
    public final RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MaterialTextView text = new MaterialTextView(parent.getContext());
        int padding = DisplayUtil.dp(12);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        text.setFocusable(true);
        text.setLayoutParams(new ViewGroup.LayoutParams(kind == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return kind == 0 ? new ProgramHolder(text) : new RecyclerHolder(text);
    }

    @Override
    public final void onBindViewHolderItem(RecyclerHolder holder, int position) {
        onBindViewHolder(holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerHolder holder, int position) {
        MaterialTextView text = (MaterialTextView) holder.itemView;
        Object item = ((ArrayList) items).get(position);
        boolean selected = position == selectedPosition;
        text.setSelected(selected);
        // The selected row is drawn on a tinted background.
        text.setBackgroundColor(selected ? 0x3326A69A : 0x00000000);
        if (kind == 0) {
            Epg epg = (Epg) item;
            text.setText(epg.getDate());
            text.setOnClickListener(new ClickHandler(5, this, holder, epg));
        } else {
            Episode episode = (Episode) item;
            text.setText(episode.getName());
            text.setOnClickListener(view -> {
                int old = selectedPosition;
                selectedPosition = holder.getBindingAdapterPosition();
                notifyItemChanged(old);
                notifyItemChanged(selectedPosition);
                ((EpisodeCallback) owner).onEpisodeSelected(episode);
            });
        }
    }
}
