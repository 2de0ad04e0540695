package unnamed;

import com.lanmo.android.lab.R;

/**
 * What the player's reset button does ("reset": 0 reloads the address, 1 plays again from the
 * start); callback runs after a pick.
 */
public final class ReloadDialogFragment extends BaseDialogFragment {
    public Runnable callback;

    @Override
    public final DialogBuilder createDialogBuilder() {
        String[] names = getResources().getStringArray(R.array.select_reset);
        DialogBuilder builder = ThemeUtil.createBuilder(requireActivity());
        builder.setTitle(R.string.setting_enhance_reload);
        builder.setSingleChoiceItems(names, KeywordType.get(0, "reset", 0, names.length - 1), (dialog, which) -> {
            Prefs.putInt(which, "reset");
            if (callback != null) callback.run();
            dismissInternal(false, false);
        });
        return builder.setNegativeButton(R.string.dialog_negative, null);
    }
}
