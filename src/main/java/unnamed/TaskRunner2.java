package unnamed;

import com.lanmo.android.lab.R;

public final class TaskRunner2 implements Runnable {
    public final int action;
    public final BaseActivity activity;

    public TaskRunner2(BaseActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        BaseActivity baseActivity = this.activity;
        // Action 0 only refreshes the options menu. Any other value ends the page's sending state
        // and then shows the done message.
        switch (i) {
            case 0:
                baseActivity.invalidateOptionsMenu();
                return;
            default:
                ConfigUtils.setSending(baseActivity, false);
                MessageUtil.showToastResource(R.string.remote_trust_send_server_done);
                return;
        }
    }
}
