/*
 * Tracks callbacks registered under long ids for the client identity that counts as the current
 * track. acquire and contains first purge entries, then refuse any identity that is absent or does
 * not equal currentTrack, which comes from the KeySource's current media info. Ids are handed out
 * by advancing nextId and skipping any still in the map. acquire and contains hold the cache's
 * monitor while they purge and read entries.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;

public final class PlaybackCache {
    public static final PlaybackCache DEFAULT = new PlaybackCache(KeySource.DEFAULT);

    public final KeySource provider;
    public final HashMap entries;
    public long nextId;

    public PlaybackCache(KeySource keySource) {
        this.entries = new HashMap();
        Objects.requireNonNull(keySource);
        this.provider = keySource;
    }

    public final synchronized CacheToken acquire(ClientIdentity identity, Callback callback) {
        purge();
        // An absent identity, or one that does not match the current track, gets CacheToken.EMPTY
        // and no entry.
        if (!(identity.isPresent() && identity.equals(currentTrack()))) {
            return CacheToken.EMPTY;
        }
        long previous = this.nextId;
        long id;
        // At Long.MAX_VALUE the id wraps to 1. For example, nextId 41 gives 42, and if 42 is still
        // a key the loop moves on to 43.
        if (previous == Long.MAX_VALUE) {
            id = 1L;
        } else {
            id = previous + 1L;
            this.nextId = id;
        }
        // Skip ids still in use, wrapping around to 1 after Long.MAX_VALUE
        while (this.entries.containsKey(id)) {
            if (id == Long.MAX_VALUE) {
                id = 1L;
                continue;
            }
            id += 1L;
        }
        this.nextId = id;
        this.entries.put(id, new PlaybackEntry(identity, callback));
        return new CacheToken(this, id, identity);
    }

    public final ClientIdentity currentTrack() {
        MediaInfo info = this.provider.current();
        ClientIdentity session = info.session;
        CacheEntry agent = info.clientAgent;
        // The session counts only when it is present and the client agent is active with value
        // Mode.EXO; every other case yields ClientIdentity.none().
        if (session.isPresent()) {
            if (agent.isActive()) {
                if (agent.value != Mode.EXO) {
                    return ClientIdentity.none();
                }
                return info.session;
            }
            return ClientIdentity.none();
        }
        return ClientIdentity.none();
    }

    public final synchronized boolean contains(ClientIdentity identity) {
        purge();
        // A null identity returns false rather than throwing.
        if (identity != null && identity.isPresent() && identity.equals(currentTrack())) {
            for (PlaybackEntry entry : (Collection<PlaybackEntry>) this.entries.values()) {
                if (identity.equals(entry.identity)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public final void purge() {
        final ClientIdentity currentTrack = currentTrack();
        // Runs on each acquire and contains call, with the current track read once per call.
        this.entries.entrySet().removeIf(new MatchPredicate(currentTrack, 9));
    }
}
