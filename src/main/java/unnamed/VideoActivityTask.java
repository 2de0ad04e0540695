/*
 * Runnable that, when run, passes its stored position, flag and delay to VideoActivity.runTask, so
 * the call can be deferred by whatever executes it.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.VideoActivity;

public final class VideoActivityTask implements Runnable {
    public final VideoActivity activity;
    public final int position;
    public final int flag;
    public final long delayMs;

    public VideoActivityTask(VideoActivity activity, int position, int flag, long delayMs) {
        this.activity = activity;
        this.position = position;
        this.flag = flag;
        this.delayMs = delayMs;
    }

    @Override
    public final void run() {
        activity.runTask(position, flag, delayMs);
    }
}
