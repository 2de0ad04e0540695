/*
 * Shows a dialog listing the kernel names from resources with the stored choice checked. Picking
 * one stores its index under "player", reloads FragmentHost, runs callback if set, then closes the
 * dialog.
 */
package unnamed;

import com.lanmo.android.lab.R;

/**
 * The player kernel videos open with ("player": 0 EXO, 1 IJK, 2 MPV); callback runs after a pick.
 */
public final class PlayerPickerFragment extends BaseDialogFragment {
    public Runnable callback;

    @Override
    public final DialogBuilder createDialogBuilder() {
        String[] names = getResources().getStringArray(R.array.select_player_kernel);
        DialogBuilder builder = ThemeUtil.createBuilder(requireActivity());
        builder.setTitle(R.string.setting_enhance_player_picker);
        builder.setSingleChoiceItems(names, FragmentHost.player(), (dialog, which) -> {
            // Storing and reloading come before the callback, so the callback runs with the new
            // choice already in place.
            Prefs.put(which, "player");
            FragmentHost.reload();
            if (callback != null) callback.run();
            dismissInternal(false, false);
        });
        return builder.setNegativeButton(R.string.dialog_negative, null);
    }
}
