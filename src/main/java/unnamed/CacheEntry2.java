package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import java.util.HashMap;

/**
 * The tracker's entry for one playlist: the playlist with its uri per pathway, the location of
 * each uri, and when each uri was last asked for.
 */
public final class CacheEntry2 {
    public final PlaylistTracker tracker;
    public final Playlist playlist;
    // The variant or rendition group the playlist belongs to.
    public final Object group;
    // Uri to its location (the pathway ids that use it).
    public final HashMap locations = new HashMap();
    public final HashMap<Uri, Long> lastUsedMs = new HashMap<>();

    public CacheEntry2(PlaylistTracker tracker, Playlist playlist, Object group) {
        this.tracker = tracker;
        this.playlist = playlist;
        this.group = group;
    }

    /**
     * Excludes the failed uri for durationMs. True when no location of the playlist is left to
     * fall back to.
     */
    public boolean markFailed(Uri uri, long durationMs, Object reason) {
        long nowMs = SystemClock.elapsedRealtime();
        tracker.exclude(uri, durationMs, nowMs);
        return tracker.isPlaylistBlocked(playlist, nowMs);
    }

    // Records that the uri was asked for; a uri that loaded is usable again at once.
    public void touch(Uri uri, boolean loaded) {
        lastUsedMs.put(uri, SystemClock.elapsedRealtime());
        if (loaded) {
            tracker.excludedUntilMs.remove(uri);
        }
    }
}
