/*
 * Handles a click on an EPG keyword row, with action choosing what happens to the keyword in key.
 * Action 0 applies the keyword through the settings fragment. Action 1 loads it into the input for
 * editing and switches the button label to save. Any other action deletes the keyword and reloads
 * the keyword list. If that keyword was being edited, the editor is reset to apply mode. If it was
 * the current keyword, the live activity's EPG is reloaded.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

public final class EpgEditClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentHolder owner;
    public final String key;

    public EpgEditClickListener(FragmentHolder holder, String key, int action) {
        this.action = action;
        this.owner = holder;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        String key = this.key;
        FragmentHolder holder = this.owner;
        switch (i) {
            case 0: {
                LiveSettingsFragment fragment = (LiveSettingsFragment) holder.owner;
                fragment.applyEpg(key);
                return;
            }
            case 1: {
                LiveSettingsFragment fragment = (LiveSettingsFragment) holder.owner;
                // Remembering the keyword under edit lets the delete branch tell whether the
                // editor still shows it.
                fragment.editingEpg = key;
                ((TextInputEditText) fragment.binding.epgInput).setText(key);
                TextInputEditText input = (TextInputEditText) fragment.binding.epgInput;
                // Moving the cursor past the last character lets typing continue the loaded
                // keyword.
                input.setSelection(input.length());
                ((MaterialTextView) fragment.binding.epgAction).setText(R.string.live_epg_save);
                ((TextInputEditText) fragment.binding.epgInput).requestFocus();
                return;
            }
            default: {
                LiveSettingsFragment fragment = (LiveSettingsFragment) holder.owner;
                // This is read before EpgPreferences.remove, so it reflects whether the key was
                // current before deletion.
                boolean isCurrent = key.equals(EpgPreferences.getCurrent());
                // Deleting the keyword under edit empties the input and restores the apply label,
                // so the editor no longer refers to a removed entry.
                if (key.equals(fragment.editingEpg)) {
                    fragment.editingEpg = null;
                    ((TextInputEditText) fragment.binding.epgInput).setText("");
                    ((MaterialTextView) fragment.binding.epgAction).setText(R.string.live_epg_apply);
                }
                EpgPreferences.remove(key);
                fragment.epgAdapter.loadKeywords();
                if (isCurrent) {
                    ((LiveActivity) fragment.requireActivity()).reloadEpg();
                    return;
                }
                return;
            }
        }
    }
}
