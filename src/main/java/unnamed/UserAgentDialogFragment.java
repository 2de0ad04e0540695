/*
 * Lets the user view and edit the player's user agent in a dialog. The dialog is built either in
 * onCreateDialog or through createDialogBuilder, and each one inflates a fresh ClientContext into
 * binding, which later methods read. onPrepareDialog fills the input with the stored agent, and
 * onDialogReady attaches the text and editor listeners. saveUserAgent reads the input, copies it
 * into any open PlayerSettingFragment, stores it as the "ua" preference and dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import java.lang.reflect.Type;

public class UserAgentDialogFragment extends BaseDialogFragment
{
    public boolean cancelable = true;
    public ClientContext binding;

    @Override
    public final Dialog onCreateDialog(Bundle bundle)
    {
        // binding is assigned inside this call, so it is set before onPrepareDialog and
        // onDialogReady read it.
        Dialog dialog = DialogUtils.createDialog(requireContext(), getString(com.lanmo.android.lab.R.string.player_ua), (LinearLayoutCompat)(binding = ClientContext.inflate(getLayoutInflater())).rootLayout, getString(com.lanmo.android.lab.R.string.dialog_positive), new DialogButtonListener(this, 0), getString(com.lanmo.android.lab.R.string.dialog_negative), new DialogButtonListener(this, 1), null, null);
        // The text is filled before the listeners are attached, so the initial setText does not
        // reach UserAgentTextWatcher.
        onPrepareDialog();
        onDialogReady();
        return dialog;
    }

    @Override
    public final DialogBuilder createDialogBuilder()
    {
        DialogBuilder builder = getSettings();
        builder.setTitle(com.lanmo.android.lab.R.string.player_ua);
        return builder.setView((LinearLayoutCompat)(binding = ClientContext.inflate(getLayoutInflater())).rootLayout)
                .setPositiveButton(com.lanmo.android.lab.R.string.dialog_positive, new DialogClickListener(this, 13))
                .setNegativeButton(com.lanmo.android.lab.R.string.dialog_negative, null);
    }

    @Override
    public final void onDialogReady()
    {
        ((TextInputEditText)binding.userAgentInput).addTextChangedListener(new UserAgentTextWatcher(this, 6));
        ((TextInputEditText)binding.userAgentInput).setOnEditorActionListener(new EditorActionListener(this, 17));
    }

    @Override
    public final void onPrepareDialog()
    {
        String userAgent = KeywordType.getUa();
        ((TextInputEditText)binding.userAgentInput).setText(userAgent);
        ((TextInputEditText)binding.userAgentInput).setSelection(TextUtils.isEmpty(userAgent) ? 0 : userAgent.length());
    }

    public final void saveUserAgent()
    {
        // The text is read once, so the settings rows and the stored preference get the same
        // string.
        String userAgent = ListUtils.getText((TextInputEditText)binding.userAgentInput);
        // The player settings page shows the new agent in its row.
        for (Fragment page : getParentFragmentManager().getFragments())
            if (page instanceof PlayerSettingFragment) ((PlayerSettingFragment) page).binding.uaText.setText(userAgent);
        // Touches the settings class before the value is stored
        Type type = KeywordType.defaultType;
        DialogUtils.savePreference(userAgent, "ua");
        // Dismiss the dialog
        dismissInternal(false, false);
    }
}
