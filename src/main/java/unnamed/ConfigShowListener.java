package unnamed;

import android.content.DialogInterface;

/**
 * The remote config page has opened: it fits the screen and shows the stored entries of its
 * config key.
 */
public final class ConfigShowListener implements DialogInterface.OnShowListener {
    public final BaseActivity activity;
    public final CustomDialog dialog;
    public final ConfigState state;
    public final LabFormViews form;

    public ConfigShowListener(BaseActivity activity, CustomDialog dialog, ConfigState state, LabFormViews form) {
        this.activity = activity;
        this.dialog = dialog;
        this.state = state;
        this.form = form;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        ConfigUtils.onDialogShown(activity, dialog);
        new ConfigActionListener(activity, state, form, 0).onClick(null);
    }
}
