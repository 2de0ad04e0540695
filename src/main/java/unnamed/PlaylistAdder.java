package unnamed;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Adds a found title to the current audio playlist off the main thread (the playlists are stored
 * on each change), then shows the playlist's new size, unless a newer add request came meanwhile.
 */
public final class PlaylistAdder implements Runnable {
    public final VideoActivity activity;
    public final Vod vod;
    public final int requestId;

    public PlaylistAdder(VideoActivity activity, Vod vod, int requestId) {
        this.activity = activity;
        this.vod = vod;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        AudioPlaylist playlist = AudioPlaylist.getCurrent();
        playlist.add(vod);
        int size = playlist.items.size();
        App.post(() -> {
            // Only the latest request reports, so an older one can't overwrite its status.
            if (activity.playlistRequestId == requestId) activity.showStatus(activity.getString(R.string.player_audio_playlist_result_count, size));
        });
    }
}
