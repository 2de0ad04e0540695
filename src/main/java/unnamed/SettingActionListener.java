/*
 * Opens a single-choice list for one preload row and stores the pick for the current player type.
 * onClick takes its values from NameFormatter.preloadAheadOptions for kind 0 or from PRELOAD_TIMES
 * otherwise, builds one label per value and checks the stored one. The pick is then saved through
 * PlaybackSupport, applied with FragmentHost.apply, and the fragment's preload rows are refreshed.
 */
package unnamed;

import android.view.View;

import com.lanmo.android.lab.R;

/**
 * Rows of the player settings page with their own list: 0 how far ahead to preload, 1 how long
 * one preload runs.
 */
public final class SettingActionListener implements View.OnClickListener {
    // Seconds of one preload offered in the list.
    public static final int[] PRELOAD_TIMES = {20, 30, 45, 60, 90, 120};

    public final PlayerSettingFragment fragment;
    public final int kind;

    public SettingActionListener(PlayerSettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Read once, so the chosen value is saved for the same player type that the list was built
        // for.
        int player = PlayerUtils.getPlayerType();
        int[] values = kind == 0 ? NameFormatter.preloadAheadOptions : PRELOAD_TIMES;
        int current = kind == 0 ? NameFormatter.getPreloadAhead(player) : NameFormatter.getPreloadTime(player);
        String[] names = new String[values.length];
        // Stays -1 when the stored value matches none of the offered values, so no row is checked.
        int checked = -1;
        for (int i = 0; i < values.length; i++) {
            // Kind 1 shows seconds as they are; kind 0 shows 0 as the whole-item label and other
            // values divided by 60, e.g. 120 shows as 2.
            if (kind != 0) names[i] = fragment.getString(R.string.player_preload_time_value, values[i]);
            else names[i] = values[i] == 0 ? fragment.getString(R.string.player_preload_ahead_whole) : fragment.getString(R.string.player_preload_ahead_value, values[i] / 60);
            if (values[i] == current) checked = i;
        }
        int title = kind == 0 ? R.string.player_row_preload_ahead : R.string.player_preload_time;
        ChoiceDialog.showSingleChoiceOfFragment(fragment, title, names, checked, index -> {
            // The list value goes through NameFormatter.toPreloadAhead before it is stored.
            if (kind == 0) PlaybackSupport.setPreloadAhead(player, NameFormatter.toPreloadAhead(values[index]));
            else PlaybackSupport.setPreloadTime(player, values[index]);
            FragmentHost.apply();
            fragment.updatePreloadSummary();
            fragment.hideUnsupportedItems();
        });
    }
}
