package unnamed;

import android.net.Uri;

/** Told when a playlist failed to load; returns whether the playlist was excluded. */
public interface PlaylistListener {
    boolean onPlaylistError(Uri url, LoadErrorInfo errorInfo, boolean isRetry);

    void release();
}
