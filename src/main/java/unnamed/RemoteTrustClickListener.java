/*
 * Runs one remote-trust action chosen by action: 0 starts binding for the held config, and any
 * other value copies its bind code. The same instance serves as both click and dismiss listener,
 * so either route runs that action.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.lanmo.android.lab.R;

public final class RemoteTrustClickListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public final BaseActivity activity;
    public final ConfigState config;
    public final int action;

    public RemoteTrustClickListener(BaseActivity activity, ConfigState config, int action) {
        this.action = action;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.action) {
            case 0: {
                ConfigUtils.startBind(this.activity, this.config, true, false);
                return;
            }
            default: {
                // copyText is skipped when the bind code is null or empty.
                if(!TextUtils.isEmpty(this.config.bindCode)) {
                    ConfigUtils.copyText(this.activity, this.activity.getString(R.string.setting_remote_trust), this.config.bindCode, R.string.remote_trust_bind_code_copied);
                }
                return;
            }
        }
    }

    // As the dismiss listener of the local bind dialog (action 0): binding starts once the code
    // has been shown.
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // onClick ignores the button value, so the constant passed here has no effect.
        onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
    }
}
