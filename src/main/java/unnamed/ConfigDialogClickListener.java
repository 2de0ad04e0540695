package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * The buttons of the config editor; kind 0 cancels, 1 saves, 2 picks a local file as the
 * config's address.
 */
public final class ConfigDialogClickListener implements View.OnClickListener {
    public final ConfigEditDialog dialog;
    public final int kind;

    public ConfigDialogClickListener(ConfigEditDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.saveConfig();
                break;
            default:
                dialog.resultLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE));
        }
    }
}
