/*
 * Completion callback for an mpv profile action on MpvConfigRepo. Both modes reload the repo when
 * the named profile is the active one, show a toast, and then run the repo's change listener if
 * one is set. Mode 0 reports a save; any other mode reports a switch and names the received
 * profile.
 */
package unnamed;

import android.text.TextUtils;

import com.lanmo.android.lab.R;

public final class MpvConfigCallback implements ResultConsumer {
    public final MpvConfigRepo owner;
    public final String profileName;
    public final int mode;

    public MpvConfigCallback(MpvConfigRepo owner, String profileName, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.profileName = profileName;
    }

    @Override
    public void accept(Object name) {
        // The argument is cast to String, but only the non-zero mode uses it, as the argument of
        // the switched-profile message.
        switch (this.mode) {
            case 0:
                String name1 = this.profileName;
                MpvConfigRepo mpvConfigRepo = this.owner;
                String profileNameFilename = (String) name;
                // TextUtils.equals treats two nulls as equal, so a null profileName triggers a
                // reload when no profile is active.
                if (TextUtils.equals(mpvConfigRepo.activeProfile, name1)) {
                    mpvConfigRepo.reload();
                }
                PlaybackHelper.showToastResource(R.string.mpv_config_profile_saved);
                ChangeListener2 changeListener2 = mpvConfigRepo.changeListener;
                if (changeListener2 != null) {
                    changeListener2.run();
                    return;
                }
                return;
            default:
                String name2 = this.profileName;
                MpvConfigRepo mpvConfigRepo2 = this.owner;
                String profileNameFilename1 = (String) name;
                if (TextUtils.equals(mpvConfigRepo2.activeProfile, name2)) {
                    mpvConfigRepo2.reload();
                }
                PlaybackHelper.showToast(mpvConfigRepo2.getString(R.string.mpv_config_switched, profileNameFilename1));
                ChangeListener2 changeListener22 = mpvConfigRepo2.changeListener;
                if (changeListener22 != null) {
                    changeListener22.run();
                    return;
                }
                return;
        }
    }
}
