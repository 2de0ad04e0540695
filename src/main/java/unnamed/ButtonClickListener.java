package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * The buttons of the player button dialog: kind 0 puts every button back in its first order and
 * shows them all, 1 closes the dialog.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final PlayerButtonConfigDialog dialog;
    public final int kind;

    public ButtonClickListener(PlayerButtonConfigDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 0) {
            dialog.dismiss();
            return;
        }
        Prefs.remove("player_button_order");
        Prefs.remove("player_button_hidden");
        ArrayList items = (ArrayList) dialog.adapter.items;
        items.clear();
        items.addAll(ListStore.loadDefaults());
        dialog.adapter.notifyDataSetChanged();
        dialog.updateSummary();
        if (dialog.prefsHelper != null) dialog.prefsHelper.run();
    }
}
