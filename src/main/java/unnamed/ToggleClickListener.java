package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Clicks of a player button row (FragmentHolder kind 14). Actions 0 (the row) and 1 (the eye
 * button) show or hide the button; 2 moves it up and 3 down, keeping focus on the pressed view.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final FragmentHolder adapter;
    public final PlayerButtonHolder holder;
    public final int action;

    public ToggleClickListener(FragmentHolder adapter, PlayerButtonHolder holder, int action) {
        this.adapter = adapter;
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, for a row no longer bound.
        if (position == -1) return;
        switch (action) {
            case 2:
                adapter.moveButton(-1, position, view.getId());
                return;
            case 3:
                adapter.moveButton(1, position, view.getId());
                return;
            default:
                toggle(position, view.getId());
        }
    }

    // Flips the shown state of the row, saves the hidden keys and refreshes the summary.
    public void toggle(int position, int childId) {
        ArrayList items = (ArrayList) adapter.items;
        LabelledKey key = (LabelledKey) items.get(position);
        items.set(position, new LabelledKey(key.count, key.label, !key.enabled));
        ArrayList hidden = new ArrayList();
        for (Object item : items) if (!((LabelledKey) item).enabled) hidden.add(((LabelledKey) item).label);
        Prefs.putString(ListStore.join(hidden), "player_button_hidden");
        adapter.notifyItemChanged(position);
        PlayerButtonConfigDialog dialog = (PlayerButtonConfigDialog) adapter.owner;
        dialog.updateSummary();
        if (dialog.prefsHelper != null) dialog.prefsHelper.run();
        adapter.scrollAndFocus(position, childId);
    }
}
