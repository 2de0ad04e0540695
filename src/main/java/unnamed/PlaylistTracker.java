package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks the playlists of a stream: the cache entry of each playlist uri, which uris are excluded
 * until when, the listeners told of playlist errors, and an error that stops all exclusion.
 */
public final class PlaylistTracker {
    public final FallbackSelector fallbackSelector;
    public final HashMap<Uri, CacheEntry2> entries = new HashMap<>();
    public final HashMap<Uri, Long> excludedUntilMs = new HashMap<>();
    public final CopyOnWriteArrayList<PlaylistListener> listeners = new CopyOnWriteArrayList<>();
    public ArrayHelper playlists = ErrorType.EMPTY;
    public BlacklistState blacklistState;
    public IOException error;

    public PlaylistTracker(FallbackSelector fallbackSelector) {
        this.fallbackSelector = fallbackSelector;
    }

    /** Excludes the uri for durationMs from now. */
    public void exclude(Uri uri, long durationMs, long nowMs) {
        excludedUntilMs.put(uri, nowMs + durationMs);
    }

    public boolean isUriBlocked(Uri uri, long nowMs) {
        Long until = excludedUntilMs.get(uri);
        return until != null && until > nowMs;
    }

    /** A playlist is blocked while every one of its locations is. */
    public boolean isPlaylistBlocked(Playlist playlist, long nowMs) {
        for (Object uri : playlist.uris.values()) {
            if (!isUriBlocked((Uri) uri, nowMs)) {
                return false;
            }
        }
        return true;
    }
}
