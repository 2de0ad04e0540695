/*
 * Handles clicks in an mpv config edit dialog. Action 0 dismisses through dismissWith(false,
 * false), and any other action saves the editor text. With a pending SaveRequest, the save writes
 * the profile, may mark it active, reloads the repo, shows a notice and runs the change listener
 * before the dialog closes.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.ui.custom.MpvConfigEditText;
import com.lanmo.android.lab.R;

public final class MpvConfigClickListener implements View.OnClickListener
{

    public final int action;
    public final MpvConfigEditDialog dialog;

    public MpvConfigClickListener(final MpvConfigEditDialog dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final MpvConfigEditDialog dialog = this.dialog;
        switch (action) {
            case 0:
                dialog.dismissWith(false, false);
                return;
            default:
                break;
        }

        final String text;
        // Null editor text is saved as an empty string.
        if (((MpvConfigEditText)dialog.binding.editor).getText() == null) {
            text = "";
        }
        else {
            text = ((MpvConfigEditText)dialog.binding.editor).getText().toString();
        }
        final SaveRequest request;
        if ((request = dialog.pendingSave) != null) {
            final MpvConfigRepo repo = (MpvConfigRepo)request.target;
            final String type = (String)request.type;
            final String name = (String)request.name;
            final boolean setActive = request.setActive;
            try {
                final String profile = JsonParser2.saveProfile(repo.selectedFile, type, name, text);
                // Marks the saved profile active only when the request asks for it and the
                // selected file is not "scripts".
                if (setActive && !"scripts".equals(repo.selectedFile)) {
                    JsonParser2.setActiveProfile(repo.selectedFile, profile);
                }
                repo.reload();
                Notify.showResource(R.string.mpv_config_profile_saved);
                final ChangeListener2 listener = repo.changeListener;
                if (listener != null) {
                    listener.run();
                }
            }
            catch (final Throwable t) {
                Notify.showText(MpvConfigRepo.errorMessage(t));
                return;
            }
        }
        // Also reached when there is no pending save; the dialog then closes without saving
        // anything.
        dialog.dismissDialog();
    }
}
