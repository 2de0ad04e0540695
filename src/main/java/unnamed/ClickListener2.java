package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * The buttons of the mpv config create dialog: 0 closes it, 1 opens the editor for a new text
 * profile, 2 shows the URL panel, 3 picks a local file, 4 hides the URL panel, 5 imports the URL.
 */
public final class ClickListener2 implements View.OnClickListener {
    public final MpvConfigCreateDialog dialog;
    public final int action;

    public ClickListener2(MpvConfigCreateDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        MpvConfigCreateDialog dialog = this.dialog;
        switch (this.action) {
            case 0:
                dialog.dismiss();
                return;
            case 1: {
                String name = dialog.readName().trim();
                MpvConfigEditDialog editor = new MpvConfigEditDialog();
                editor.pendingSave = new SaveRequest(dialog.configRepo, "", name.isEmpty() ? "mpv" : name, true);
                editor.show(dialog.getParentFragmentManager(), "mpv-config-edit");
                dialog.dismiss();
                return;
            }
            case 2:
                ((View) dialog.binding.object12).setVisibility(View.VISIBLE);
                ((View) dialog.binding.object7).requestFocus();
                return;
            case 3:
                dialog.resultLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE));
                return;
            case 4:
                ((View) dialog.binding.object12).setVisibility(View.GONE);
                return;
            default:
                dialog.importUrl();
        }
    }
}
