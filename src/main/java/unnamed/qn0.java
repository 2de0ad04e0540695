package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * androidx's DialogFragment under the short names its subclasses use: M0 creates the dialog, r0
 * runs on start, i0 when the view goes; y0, z0, S and T are the activity, the context, its
 * resources and a string.
 */
public class qn0 extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return M0(savedInstanceState);
    }

    public Dialog M0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        r0();
    }

    public void r0() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        i0();
    }

    public void i0() {
        super.onDestroyView();
    }

    public final FragmentActivity y0() {
        return requireActivity();
    }

    public final Context z0() {
        return requireContext();
    }

    public final android.content.res.Resources S() {
        return requireContext().getResources();
    }

    public final String T(int resId) {
        return getString(resId);
    }
}
