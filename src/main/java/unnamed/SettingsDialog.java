/*
 * Builds a one-field text dialog that starts with the value from
 * PlaybackUtils2.getHttpPlaybackUrl(). Its positive button runs save, which stores the trimmed
 * text and then asks the parent page to redraw, but only when that parent is a
 * DanmakuSettingsFragment.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.lanmo.android.lab.R;

/**
 * Edits the danmaku search API address ("danmaku_api_url"); an empty address turns danmaku search off.
 * The danmaku settings page it was opened from shows the new state.
 */
public class SettingsDialog extends DialogFragment {
    public TextInputEditText input;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        input = new TextInputEditText(requireContext());
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        input.setText(PlaybackUtils2.getHttpPlaybackUrl());
        // Puts the cursor after the pre-filled address, so typing adds to it.
        input.setSelection(input.length());
        int padding = DisplayUtil.dp2px(24);
        // 24 dp of padding on the left and right, and half of that (12 dp) at the top and bottom.
        input.setPadding(padding, padding / 2, padding, padding / 2);
        return DialogUtils.createDialog(requireContext(), getString(R.string.setting_danmaku_api), input, getString(R.string.dialog_positive), (dialog, which) -> save(), getString(R.string.dialog_negative), null, null, null);
    }

    public void save() {
        // Null text is stored as an empty string, and leading and trailing spaces are dropped.
        Prefs.put(input.getText() == null ? "" : input.getText().toString().trim(), "danmaku_api_url");
        // Any other parent, or no parent, gets no refresh.
        if (getParentFragment() instanceof DanmakuSettingsFragment) ((DanmakuSettingsFragment) getParentFragment()).initView();
    }
}
