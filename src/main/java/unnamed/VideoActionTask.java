package unnamed;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * A step of the detail screen posted back to the main thread. Kind 2: the search of the other
 * sites for token has gone through every site; while it is still the screen's current search,
 * the loading sign goes.
 */
public final class VideoActionTask implements Runnable {
    public final VideoActivity activity;
    public final int token;
    public final int kind;

    public VideoActionTask(VideoActivity activity, int token, int kind) {
        this.activity = activity;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2 && token == activity.searchToken) {
            activity.showLoading(false);
        }
    }
}
