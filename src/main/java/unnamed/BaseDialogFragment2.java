package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;

/**
 * The base of the app's dialog fragments: an AndroidX DialogFragment that keeps its dialog in a
 * field while the fragment has one.
 */
public class BaseDialogFragment2 extends DialogFragment {
    // The dialog of this fragment; set once it is created, null again after the view is destroyed.
    public Dialog dialog;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The fragment creates its dialog while it gets its inflater.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        dialog = getDialog();
        return inflater;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dialog = null;
    }

    // Closes the dialog; with allowStateLoss also after the activity saved its state. Callers name
    // DialogFragment's own closing step this way.
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    // The context whose screen the dialog is sized for.
    public final Context getDisplayContext() {
        return requireContext();
    }
}
