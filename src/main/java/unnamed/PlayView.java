package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.custom.LutQuickPanel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The player's LUT list (FragmentHolder kind 11): one row for the original picture, then one per
 * imported LUT file; the row in use is marked.
 */
public class PlayView extends DialogFragment {
    public RecyclerView recyclerView;
    public FragmentHolder adapter;
    // Whether a LUT is switched on; the on/off rows are drawn from it.
    public boolean active;
    // The row clicked last and when, to tell a double click (favourite toggle) from a pick.
    public String lastClickId;
    public long lastClickTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        active = LutSettings.isLutEnabled();
        recyclerView = new RecyclerView(requireContext());
        recyclerView.setBackgroundColor(0xCC101010);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter = new FragmentHolder(this));
        ArrayList names = new ArrayList();
        File[] files = LutQuickPanel.localDir(requireContext()).listFiles();
        if (files != null) for (File file : files) names.add(file.getName());
        onLutsLoaded(names);
        return recyclerView;
    }

    // Rebuilds the rows from the LUT file names and scrolls to the one in use.
    public void onLutsLoaded(ArrayList names) {
        String selected = Prefs.getString("lut_selected", "");
        ArrayList rows = (ArrayList) adapter.items;
        rows.clear();
        rows.add(new FocusArgument(null, null, selected.isEmpty()));
        for (Object item : names) {
            String name = String.valueOf(item);
            rows.add(new FocusArgument(new LutItem(name), new LutEntry(name), name.equals(selected)));
        }
        adapter.notifyDataSetChanged();
        recyclerView.post(new DispatchTask(this, 5));
    }

    // Lists the LUT files again, the favourites first.
    public void rebuild() {
        ArrayList names = new ArrayList();
        File[] files = LutQuickPanel.localDir(requireContext()).listFiles();
        if (files != null) for (File file : files) names.add(file.getName());
        LinkedHashSet favorites = LutFavorites.getIds();
        ArrayList ordered = new ArrayList();
        for (Object name : names) if (favorites.contains(name)) ordered.add(name);
        for (Object name : names) if (!favorites.contains(name)) ordered.add(name);
        onLutsLoaded(ordered);
    }

    // Marks the row of the LUT in use again; focus moves to it when asked.
    public void refresh(boolean focus) {
        String selected = Prefs.getString("lut_selected", "");
        for (Object row : (ArrayList) adapter.items) {
            FocusArgument item = (FocusArgument) row;
            item.selected = item.lut == null ? selected.isEmpty() : item.lut.label.equals(selected);
        }
        adapter.notifyDataSetChanged();
        if (focus) recyclerView.post(new DispatchTask(this, 5));
    }

    // Picks a LUT (null is the original picture) and has the player use it.
    public void apply(LutEntry entry) {
        Prefs.put(entry == null ? "" : entry.id, "lut_selected");
        refresh(false);
        if (getActivity() instanceof VideoActivity) ((VideoActivity) getActivity()).applySelectedLut();
    }

    // A row for the list; the caller sets its layout and padding.
    public MaterialTextView createLutItemView(int paddingDp, int textSizeSp, boolean bold) {
        MaterialTextView view = new MaterialTextView(requireContext());
        int padding = DisplayUtil.dp(paddingDp);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return view;
    }

    public void styleLutItem(MaterialTextView view, boolean selected, boolean focused) {
        updateText(view, selected, focused);
    }

    // A focused row is light on teal, a marked one teal on dark, the rest white on dark.
    public void updateText(MaterialTextView view, boolean on, boolean focused) {
        view.setBackgroundColor(focused ? 0xFF26A69A : 0x33FFFFFF);
        view.setTextColor(focused ? 0xFFFFFFFF : (on ? 0xFF26A69A : 0xFFDDDDDD));
    }

    // Restyles a row as focus moves; the row of the LUT in use stays marked.
    public void onItemFocus(MaterialTextView view, LutItem lut, boolean focused) {
        String selected = Prefs.getString("lut_selected", "");
        styleLutItem(view, lut == null ? selected.isEmpty() : lut.label.equals(selected), focused);
    }
}
