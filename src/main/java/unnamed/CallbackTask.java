package unnamed;

import com.tornerix.android.tv.App;

/**
 * Index 0 reposts itself as index 1 through App.post. Any other index calls onComplete directly.
 */
public final class CallbackTask implements Runnable {
    public final LabDialogHelper owners;
    public final int index;
    // Set instead of owners when an RTSP period is told that its tracks have ended.
    public RtspPeriod period;

    public CallbackTask(LabDialogHelper owner, int index) {
        this.index = index;
        this.owners = owner;
    }

    public CallbackTask(RtspPeriod period, int index) {
        this((LabDialogHelper) null, index);
        this.period = period;
    }

    @Override
    public void run() {
        if (period != null) {
            period.onTracksEnded();
            return;
        }
        if (index == 0) {
            // Continue on the main thread
            CallbackTask nextTask = new CallbackTask(owners, 1);
            App.post(nextTask);
            return;
        }
        owners.onComplete();
    }
}
