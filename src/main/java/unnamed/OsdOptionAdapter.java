/*
 * Binds one check box per OSD option, built in code at full width, and writes each toggle back
 * into the dialog's checked array before telling its listener.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The options of the OSD dialog as check boxes (titles and checked of the dialog); a change is
 * kept in checked and told to the dialog's listener.
 */
public final class OsdOptionAdapter extends RecyclerView.Adapter<RecyclerHolder> {
    public final PlayerOsdDialog dialog;

    public OsdOptionAdapter(PlayerOsdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        // The shorter array decides the count, so titles and checked of unequal length are never
        // indexed past their end.
        return Math.min(dialog.titles.length, dialog.checked.length);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MaterialCheckBox box = new MaterialCheckBox(parent.getContext());
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerHolder(box);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        MaterialCheckBox box = (MaterialCheckBox) holder.itemView;
        // The old listener is removed before setChecked, so rebinding a recycled box does not
        // report a change for the position it showed before.
        box.setOnCheckedChangeListener(null);
        box.setText(dialog.titles[position]);
        box.setChecked(dialog.checked[position]);
        box.setOnCheckedChangeListener((view, checked) -> {
            dialog.checked[position] = checked;
            if (dialog.listener != null) dialog.listener.onOptionChanged(position, checked);
        });
    }
}
