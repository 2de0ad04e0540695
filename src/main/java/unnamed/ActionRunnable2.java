/*
 * Wraps one of three deferred updates in a Runnable and picks it by mode: mode 0 hands a
 * PlayerController result to a TargetHolder, mode 1 moves a ConfigState into its download state,
 * and any other mode ends loading and reports an error. The first constructor always sets mode 0.
 * The second takes the mode, and its value must be a String for mode 1 and a Throwable otherwise,
 * because run casts it without checks.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

public final class ActionRunnable2 implements Runnable {
    public final int mode;
    public final Object target;
    public final boolean flag;
    public final Object callback;
    public final Serializable value;

    public ActionRunnable2(TargetHolder targetHolder, String token, PlayerController playerController, boolean updateFailed) {
        mode = 0;
        this.target = targetHolder;
        this.value = token;
        this.callback = playerController;
        this.flag = updateFailed;
    }

    public ActionRunnable2(ConfigState configState, boolean downloading, Serializable downloadUrl, BaseActivity baseActivity, int mode) {
        this.mode = mode;
        target = configState;
        flag = downloading;
        value = downloadUrl;
        callback = baseActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object callback = this.callback;
        Serializable value = this.value;
        boolean flag = this.flag;
        Object  target = this.target;
        switch (mode) {
            case 0:
                TargetHolder holder = (TargetHolder) target;
                String token = (String) value;
                PlayerController controller = (PlayerController) callback;
                // Applies the result only if the holder still expects this token, so a result for
                // an older request is dropped; TextUtils.equals treats two nulls as equal.
                if (TextUtils.equals(holder.activeToken, token)) {
                    holder.applyResult(controller, flag);
                }
                break;
            case 1:
                ConfigState configState = (ConfigState) target;
                String downloadUrl = (String) value;
                BaseActivity baseActivity = (BaseActivity) callback;
                // Updates only while the dialog is on screen; a closed or absent dialog leaves the
                // state untouched.
                if (configState.dialog != null && configState.dialog.isShowing()) {
                    ConfigUtils.setLoading(configState, flag);
                    configState.status = 1;
                    configState.downloadUrl = downloadUrl;
                    ConfigUtils.refresh(baseActivity, configState);
                }
                break;
            default:
                ConfigState state = (ConfigState) target;
                Throwable throwable = (Throwable) value;
                BaseActivity activity = (BaseActivity) callback;
                state.loading = false;
                // When flag is set the error stays silent, but loading is cleared and the screen
                // refreshed either way.
                if (!flag) {
                    PlaybackHelper.showToast(throwable.getMessage());
                }
                ConfigUtils.refresh(activity, state);
                break;
        }

    }
}
