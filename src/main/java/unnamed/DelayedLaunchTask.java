/*
 * Runnable that passes its stored routers, times, label and action to VideoActivity.launchDelayed
 * when run. Mode 0 passes the delay negated and any other mode passes it unchanged; for example, a
 * delay of 500 becomes -500 in mode 0.
 */
package unnamed;

import android.widget.TextView;

import com.tornerix.android.tv.ui.activity.VideoActivity;

public final class DelayedLaunchTask implements Runnable {
    public final int mode;
    public final SettingsRouter first;
    public final long startTime;
    public final long offset;
    public final long delay;
    public final TextView label;
    public final SettingsRouter target;
    public final Runnable action;

    /**
     * The activity argument is not stored, and settingsR is kept as target.
     */
    public DelayedLaunchTask(final VideoActivity videoActivity, final SettingsRouter first, final SettingsRouter settingsR, final long startTime, final long offset, final long delay, final TextView label, final Runnable action, final int mode) {
        this.mode = mode;
        this.first = first;
        this.target = settingsR;
        this.startTime = startTime;
        this.offset = offset;
        this.delay = delay;
        this.label = label;
        this.action = action;
    }

    @Override
    public void run() {
        switch (this.mode) {
            default: {
                VideoActivity.launchDelayed(this.first, this.target, this.startTime, this.offset, this.delay, this.label, this.action);
                break;
            }
            case 0: {
                // Only this branch negates delay before the call.
                VideoActivity.launchDelayed(this.first, this.target, this.startTime, this.offset, -this.delay, this.label, this.action);
            }
        }
    }
}
