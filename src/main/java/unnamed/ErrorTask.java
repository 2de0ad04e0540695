package unnamed;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Reports a failed search of the playlist sheet (kind 0) on the main thread: the sheet shows the
 * failure, unless a newer search has started or the sheet is gone.
 */
public final class ErrorTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int token;
    public final Throwable error;

    public ErrorTask(Object target, int token, Throwable error, int kind) {
        this.kind = kind;
        this.target = target;
        this.token = token;
        this.error = error;
    }

    @Override
    public final void run() {
        VideoActivity activity = (VideoActivity) this.target;
        // Only the current search reports, and only while its sheet is up.
        if (this.token != activity.playlistToken || activity.playlistContainer == null) return;
        activity.playlistContainer.removeAllViews();
        String reason = this.error.getMessage() == null ? this.error.getClass().getSimpleName() : this.error.getMessage();
        activity.setStatus(activity.getString(R.string.player_audio_playlist_search_failed, reason));
    }
}
