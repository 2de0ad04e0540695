/*
 * Lists rows for a RecyclerView in one of two modes, chosen by whether dialog is null. In folder
 * mode each bind reads SyncPathDialog's entries, knownPaths and selectedPaths, and wires the fold
 * and check clicks to SelectionToggleListener2. In list mode the rows show only the text of items.
 * Rows are built in code with no layout file, and getItemCount counts whichever list the mode
 * uses.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of SyncPathDialog's folder tree: a fold button for folders with sub-folders, a check box
 * that adds or removes the folder from the sync paths, and the name indented by depth.
 */
public final class EntryAdapter extends RecyclerView.Adapter<EntryAdapter.Holder> {
    /**
     * Null only in list mode; bind and count test it to pick the mode.
     */
    public final SyncPathDialog dialog;

    public EntryAdapter(SyncPathDialog dialog) {
        this.dialog = dialog;
    }

    // A read-only list of lines (a login state array preview): no fold button, no check box.
    public List items;

    /**
     * Keeps the caller's list itself, not a copy; later changes show up after a notify.
     */
    public EntryAdapter(List items) {
        this.dialog = null;
        this.items = items;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView fold;
        public final CheckBox check;
        public final TextView name;

        public Holder(LinearLayout row, TextView fold, CheckBox check, TextView name) {
            super(row);
            this.fold = fold;
            this.check = check;
            this.name = name;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row holds fold, check box and name side by side, since LinearLayout is horizontal
        // by default. Rows take the full width.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView fold = new TextView(parent.getContext());
        fold.setFocusable(true);
        fold.setGravity(Gravity.CENTER);
        fold.setMinWidth(DisplayUtil.dp2px(40));
        fold.setPadding(0, DisplayUtil.dp2px(8), 0, DisplayUtil.dp2px(8));
        // A StateListDrawable uses the first state that matches. The focused state must come
        // before the empty catch-all, or the catch-all would always win and focus would not show.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(Color.parseColor("#3D5AFE")));
        background.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        fold.setBackground(background);
        CheckBox check = new CheckBox(parent.getContext());
        TextView name = new TextView(parent.getContext());
        row.addView(fold);
        row.addView(check);
        row.addView(name);
        return new Holder(row, fold, check, name);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // List mode hides fold and check. String.valueOf turns a null item into "null" instead of
        // throwing.
        if (dialog == null) {
            holder.fold.setVisibility(View.GONE);
            holder.check.setVisibility(View.GONE);
            holder.name.setText(String.valueOf(items.get(position)));
            return;
        }
        DirectoryEntry entry = (DirectoryEntry) dialog.entries.get(position);
        // Indents by 16dp per depth level, so depth 2 gives 32dp. This call also sets the other
        // paddings to 0.
        holder.itemView.setPadding(DisplayUtil.dp2px(16) * entry.depth, 0, 0, 0);
        boolean open = dialog.knownPaths.contains(entry.path);
        holder.fold.setText(entry.hasChildren ? (open ? "−" : "+") : "");
        // A folder without children gets INVISIBLE, not GONE, so its space is kept and names at
        // the same depth stay lined up.
        holder.fold.setVisibility(entry.hasChildren ? View.VISIBLE : View.INVISIBLE);
        // Holders are reused for other positions, so both listeners are rebuilt on every bind.
        // Code 1 is the fold button and 0 the check box.
        holder.fold.setOnClickListener(new SelectionToggleListener2(this, entry, 1));
        // Reset on every bind so a recycled row never keeps the checked state of its last entry.
        holder.check.setChecked(dialog.selectedPaths.contains(entry.path));
        holder.check.setOnClickListener(new SelectionToggleListener2(this, entry, 0));
        holder.name.setText(entry.name);
    }

    @Override
    public int getItemCount() {
        return dialog == null ? items.size() : dialog.entries.size();
    }
}
