package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.tornerix.android.tv.service.ManageService;

/**
 * A dialog button that closes its dialog. Built with an activity (the manage page's battery
 * prompt), it then opens the system's battery optimisation list so the app can be exempted; kind 1
 * (the manage page's stop button) stops the page's service instead.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final int kind;

    public DialogDismissListener(Dialog dialog, int kind) {
        this(null, dialog, kind);
    }

    public DialogDismissListener(Activity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (activity == null) return;
        // Kind 1 is the manage page's stop button: the page's service ends.
        if (kind == 1) {
            activity.stopService(new Intent(activity, ManageService.class));
            return;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
