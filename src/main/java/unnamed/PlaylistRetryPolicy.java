/*
 * Listens for playlist load errors on a tracker and decides whether to exclude something. It
 * counts how many variant URIs and audio playlists are currently blocked and passes those counts
 * and the error to FallbackSelector. A decision either starts a blacklist exclusion or marks the
 * failing URL in its cache entry. release unregisters the listener from the tracker.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;

public final class PlaylistRetryPolicy implements PlaylistListener {
    public final PlaylistTracker tracker;

    public PlaylistRetryPolicy(final PlaylistTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void release() {
        this.tracker.listeners.remove(this);
    }

    @Override
    public final boolean onPlaylistError(final Uri url, final LoadErrorInfo err, final boolean isRetry) {
        final PlaylistTracker tracker = this.tracker;
        final HashMap<Uri, CacheEntry2> cache = tracker.entries;
        // If the tracker already has an error, it answers false without counting anything.
        if (tracker.error != null) {
            return false;
        }
        final BlacklistState state = tracker.blacklistState;
        // Mask mode needs a blacklist state with masking enabled. It changes how audio playlists
        // are counted and how a type 1 decision is applied.
        final boolean isMaskMode = state != null && state.maskEnabled;
        final long now = SystemClock.elapsedRealtime();
        // The URL must already have a cache entry; otherwise this throws NullPointerException.
        Playlist playlist = cache.get(url).playlist;
        final int totalVars = playlist.variantMap.size();
        // A single now is taken earlier so every blocked check uses the same instant.
        Iterator it = MapUtils.copyOf(playlist.variantMap.values()).newIterator();
        int blocked = 0;
        while (it.hasNext()) {
            if (tracker.isUriBlocked((Uri) it.next(), now)) {
                blocked++;
            }
        }

        final int totalAudio = tracker.playlists.size();
        final ReadOnlyListIterator audioIt = tracker.playlists.listIterator(0);
        int blockedAudio = 0;
        while (audioIt.hasNext()) {
            final Playlist audio = (Playlist) audioIt.next();
            // Mask mode checks only the audio playlist's URI, while other modes check the whole
            // playlist.
            if (isMaskMode ? tracker.isUriBlocked(audio.uri(), now) : tracker.isPlaylistBlocked(audio, now)) {
                blockedAudio++;
            }
        }

        final SplitBounds stats = new SplitBounds(totalVars, blocked, totalAudio, blockedAudio, isMaskMode);
        FallbackDecision decision;
        tracker.fallbackSelector.getClass();
        decision = FallbackSelector.select(stats, err);

        if (decision != null) {
            long duration = decision.durationMs;
            // In mask mode, a type 1 decision excludes through the blacklist state for the decided
            // duration.
            if (isMaskMode && decision.type == 1) {
                final BlacklistState s = tracker.blacklistState;
                s.getClass();
                return s.excludeFor(duration);
            }
            // The entry is looked up again, and the result is false if it has since been removed.
            final CacheEntry2 targetEntry = cache.get(url);
            return targetEntry != null && targetEntry.markFailed(url, duration, null);
        }
        return false;
    }
}
