/*
 * A dialog that asks how an APK should be pushed to a device, by a local route or by a link.
 * createDialogBuilder inflates the layout, finds the four required views and stores them in
 * binding. onDialogReady then attaches click listeners to three buttons, and onPrepareDialog
 * writes the device name into the target text. pushToDevice closes the dialog and hands the choice
 * to the owning VodFragment: it either stores the device on that fragment and posts a
 * ScrollRunnable, or opens an ErrorView dialog under the "apk_push_url" tag. binding lives from
 * createDialogBuilder until onDestroyView, so the hooks that read it must run inside that window.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Device;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

public final class ApkPushMethodDialog extends BaseDialogFragment {
    public MapWrapper binding;
    public CallbackHolder host;
    public final Device device;

    public ApkPushMethodDialog(Device device) {
        this.device = device;
    }

    /**
     * Dismisses the dialog first in every case, so it also closes when host or device is null and
     * nothing else happens.
     */
    public final void pushToDevice(boolean isLocal) {
        CallbackHolder callbackHolder = host;
        dismiss();
        if (callbackHolder != null) {
            // The owner must be a VodFragment; any other owner type throws ClassCastException
            // here.
            VodFragment fragment = (VodFragment) callbackHolder.owner;
            Device device = this.device;
            if (device == null) {
                return;
            }
            // For the local route the device is stored on the fragment before a ScrollRunnable
            // with code 1 is posted through App.post, so that work runs later instead of inline.
            if (isLocal) {
                fragment.device = device;
                App.post(new ScrollRunnable(fragment, 1));
                return;
            }
            BaseDialogFragment dialog = new ErrorView(device);
            FragmentActivity activity = fragment.requireActivity();
            // The dialog is shown only when the activity's state isn't saved, because a fragment
            // transaction after state saving throws IllegalStateException. It is also skipped when
            // a fragment with the same tag already exists, so a repeated choice doesn't stack a
            // second copy.
            if (!activity.getSupportFragmentManager().isStateSaved() && activity.getSupportFragmentManager().findFragmentByTag("apk_push_url") == null) {
                dialog.show(activity.getSupportFragmentManager(), "apk_push_url");
            }
        }
    }

    @Override
    public final DialogBuilder createDialogBuilder() {
        DialogBuilder builder = new DialogBuilder(requireActivity(), R.style.ThemeOverlay_WebHTV_LightDialog);
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_apk_push_method, null, false);
        // resId always holds the ID currently being looked up, so the error below names the first
        // missing view; if link is missing, for example, the message names R.id.link.
        int resId = R.id.cancel;
        MaterialButton cancel = (MaterialButton) ViewFinder.findChildViewById(view, R.id.cancel);
        if (cancel != null) {
            resId = R.id.link;
            MaterialButton link = (MaterialButton) ViewFinder.findChildViewById(view, R.id.link);
            if (link != null) {
                resId = R.id.local;
                MaterialButton local = (MaterialButton) ViewFinder.findChildViewById(view, R.id.local);
                if (local != null) {
                    resId = R.id.target;
                    MaterialTextView target = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.target);
                    if (target != null) {
                        LinearLayoutCompat root;
                        // binding must be set before onDialogReady and onPrepareDialog run, since
                        // both dereference it without a null check.
                        binding = new MapWrapper(root = (LinearLayoutCompat) view, cancel, link, local, target, 7);
                        return builder.setView(root);
                    }
                }
            }
        }
        // Reports the missing view and returns null instead of a builder.
        ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
        return null;
    }

    @Override
    public final void onDialogReady() {
        ((MaterialButton) binding.local).setOnClickListener(new PanelClickListener(this, 0));
        ((MaterialButton) binding.link).setOnClickListener(new PanelClickListener(this, 1));
        ((MaterialButton) binding.commit).setOnClickListener(new PanelClickListener(this, 2));
    }

    /**
     * A null device is formatted as an empty string in the target text.
     */
    @Override
    public final void onPrepareDialog() {
        ((MaterialTextView) binding.target).setText(getString(R.string.apk_push_method_target, device == null ? "" : device.getName()));
    }

    @Override
    public final void onDestroyView() {
        // Drops the view references once the view is gone; any binding access after this point
        // would throw NullPointerException.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Sets the dialog width to 0.88 of the available width, after super.onStart has run.
        setWidthRatio(0.88f);
    }
}
