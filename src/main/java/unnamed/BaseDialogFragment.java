/*
 * Dialog fragment base that builds an AlertDialog from the subclass's createDialogBuilder, then
 * runs the onPrepareDialog and onDialogReady hooks in that order before returning the dialog.
 * setWidthRatio resizes an existing dialog window relative to screen width.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.tornerix.android.tv.App;

public abstract class BaseDialogFragment extends BaseDialogFragment2 {
    @Override // unnamed.BaseDialogFragment2
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog create = createDialogBuilder().create();
        onPrepareDialog();
        onDialogReady();
        return create;
    }

    public abstract DialogBuilder createDialogBuilder();

    public final DialogBuilder getSettings() {
        return ThemeUtil.newDialogBuilder(requireContext());
    }

    public void onDialogReady() {
    }

    public void onPrepareDialog() {
    }

    /**
     * Does nothing until the fragment's dialog and its window exist; e.g. a ratio of 0.8 on a
     * 1920-pixel-wide screen sets the window width to 1536.
     */
    public final void setWidthRatio(float f) {
        Dialog dialog = this.dialog;
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
        attributes.width = (int) (DisplayUtil.getScreenWidth(App.instance) * f);
        this.dialog.getWindow().setAttributes(attributes);
    }
}
