/*
 * Handles clicks on controls of a PlayView, with the action code given at construction picking the
 * branch. Actions 0 and 1 delegate to the owner's c1(null) and Q0(). Action 2 advances the stored
 * preview delay and refreshes its label. Actions 3 and 4 clear or toggle the owner's C0 flag,
 * reset D0 and E0, call a1(false) and return focus to z0. The remaining actions open pickers
 * through the owner's VideoActivity.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.FileActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.lanmo.android.lab.R;

public final class SettingsClickListener2 implements View.OnClickListener {
	
	public final PlayView owner;
    public final int action;
	
	public SettingsClickListener2(PlayView owner, int action) {

        this.action=action;
		this.owner = owner;
		
	}

    @Override
    public void onClick(View view) {
        switch(action){

            case 0:


                owner.c1(null);
                break;

            case 1:

                owner.Q0();
                break;

            case 2:


                // Trace: a stored 4 is not below 3 but is below 5, so 5 is saved. A stored 0
                // becomes 2, and any value of 8 or more wraps to 1.
                int capped = LutSettings.previewSeconds();
                // Cycles the preview delay through 2, 3, 5, 8 and 1 seconds.
                int v = capped < 2 ? 2 : (capped < 3 ? 3 : (capped < 5 ? 5 : (capped < 8 ? 8 : 1)));
                v = Math.min(Math.max(v, 1), 8);
                // The value is saved under lut_preview_seconds before the label is set, so the
                // label shows what was just stored.
                DialogUtils.put(v, "lut_preview_seconds");
                owner.w0.setText(DisplayUtil.format(R.string.lut_preview_delay_value, v));
                // B0 is null-checked, and f(false, true) runs only while LUT is enabled; otherwise
                // only the setting and the label change.
                if (LutSettings.isLutEnabled() && owner.B0 != null) {
                    owner.B0.f(false, true);
                }
                break;

            case 3:


                // Unlike action 4, which toggles C0, this branch always clears it; both branches
                // reset D0 and E0 the same way.
                owner.C0 = false;
                owner.D0 = null;
                owner.E0 = 0;
                owner.a1(false);
                owner.z0.requestFocus();
                break;

            case 4:
                owner.C0 = !owner.C0;
                owner.D0 = null;
                owner.E0 = 0;
                owner.a1(false);
                owner.z0.requestFocus();
                break;

            case 5:


                // y0() must return a VideoActivity here, or the cast throws ClassCastException.
                VideoActivity activity3 = (VideoActivity) owner.y0();
                boolean hasTree = !TextUtils.isEmpty(DialogUtils.getString("lut_user_tree", ""));
                // With no saved "lut_user_tree" value, the directory picker opens with
                // pendingLutImport set to true. The default branch opens the same picker with it
                // set to false.
                if (!hasTree) {
                    activity3.pendingLutImport = true;
                    activity3.lutDirLauncher.launch(new Intent(App.instance, FileActivity.class).putExtra("select_dir", true));
                } else {
                    // With a saved tree, the file chooser is launched through fileLauncher with a
                    // list of MIME types and false as its last argument.
                    new AppHolder(activity3.fileLauncher)
                            .launch("*/*", new String[] { "application/octet-stream", "text/*", "image/*", "*/*" }, false);
                }
                break;

            default:


                // Same cast precondition as action 5; pendingLutImport is set before the launch,
                // so the activity sees false when the result arrives.
                VideoActivity activity = (VideoActivity) owner.y0();
                activity.pendingLutImport = false;
                Intent intent = new Intent(App.instance, FileActivity.class).putExtra("select_dir", true);
                activity.lutDirLauncher.launch(intent);
                break;

        }
    }
}
