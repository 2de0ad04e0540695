package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tornerix.android.tv.ui.custom.MpvConfigEditText;
import com.lanmo.android.lab.R;

/**
 * Edits the text of an mpv config profile; the save button stores it as pendingSave describes.
 */
public final class MpvConfigEditDialog extends DialogFragment {
    /** The views of the dialog. */
    public static final class Binding {
        public MpvConfigEditText editor;
    }

    public final Binding binding = new Binding();
    public SaveRequest pendingSave;
    public String initialText = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MpvConfigEditText editor = new MpvConfigEditText(requireContext());
        editor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editor.setGravity(Gravity.TOP | Gravity.START);
        editor.setMinLines(8);
        editor.setText(this.initialText);
        this.binding.editor = editor;
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(this.pendingSave == null ? "" : String.valueOf(this.pendingSave.name))
                .setView(editor)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.dialog_positive, null)
                .create();
        // The buttons get their listeners once shown, so a failed save keeps the dialog open.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new MpvConfigClickListener(this, 0));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new MpvConfigClickListener(this, 1));
        });
        return dialog;
    }

    // Closes the dialog; allowStateLoss picks the state-loss-tolerant dismiss.
    public final void dismissWith(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) dismissAllowingStateLoss();
        else dismiss();
    }

    public final void dismissDialog() {
        dismissAllowingStateLoss();
    }
}
