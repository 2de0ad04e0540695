package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The pathway state of a stream that can be loaded from several locations. Steering: the pathway
 * ids loaded so far, the variant playlists and renditions, and the version of the last update.
 * Exclusion: the pathways (by uri text) that are shut out until a time, run on the expiry handler
 * once started.
 */
public final class BlacklistState {
    public boolean prepared;
    public final HashSet loadedIds = new HashSet();
    public List playlists = new ArrayList();
    public List videoRenditions = new ArrayList();
    public List audioRenditions = new ArrayList();
    public List subtitleRenditions = new ArrayList();
    public NodeManager nodeManager;
    public int version;

    // Whether the state holds its pathways; start needs them.
    public boolean items;
    public boolean enabled;
    // Whether a playlist error excludes the whole pathway instead of one playlist.
    public boolean maskEnabled;
    public final HashMap<String, Long> blacklist = new HashMap<>();
    // The pathway in use, and the handler that ends exclusions (null until started).
    public String current;
    public Handler expiry;

    // Starts excluding on the calling thread, from the first pathway loaded.
    public void start() {
        im1.u(items);
        enabled = true;
        expiry = new Handler(Looper.myLooper());
        if (current == null && !loadedIds.isEmpty()) {
            current = String.valueOf(loadedIds.iterator().next());
        }
        scheduleExpiry(-9223372036854775807L);
    }

    /** Shuts the current pathway out for durationMs; false when there is none or not started. */
    public boolean excludeFor(long durationMs) {
        if (!enabled || current == null) {
            return false;
        }
        blacklist.put(current, SystemClock.elapsedRealtime() + durationMs);
        refresh(-9223372036854775807L);
        return true;
    }

    // Moves to the first loaded pathway that is not shut out, and plans the next expiry.
    public void refresh(long nowMs) {
        for (Object id : loadedIds) {
            if (!blacklist.containsKey(String.valueOf(id))) {
                current = String.valueOf(id);
                break;
            }
        }
        if (expiry != null) {
            scheduleExpiry(nowMs);
        }
    }

    /** Plans the end of the exclusion that ends first; -9223372036854775807 means now. */
    public void scheduleExpiry(long nowMs) {
        if (expiry == null) {
            return;
        }
        expiry.removeCallbacksAndMessages(null);
        long now = nowMs == -9223372036854775807L ? SystemClock.elapsedRealtime() : nowMs;
        String first = null;
        long firstUntil = Long.MAX_VALUE;
        for (Map.Entry<String, Long> entry : blacklist.entrySet()) {
            if (entry.getValue() < firstUntil) {
                first = entry.getKey();
                firstUntil = entry.getValue();
            }
        }
        if (first != null) {
            expiry.postDelayed(new DispatchRunnable3(this, first, 19), Math.max(0L, firstUntil - now));
        }
    }

    // The uri of a cloned pathway: the source uri with the clone's host and added parameters.
    public static Uri.Builder uriBuilder(Uri uri, RouteInfo info) {
        Uri.Builder builder = uri.buildUpon();
        if (info.host != null && !info.host.isEmpty()) builder.encodedAuthority(info.host);
        if (info.params != null) {
            for (Map.Entry<String, String> param : info.params.entrySet()) builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder;
    }

    /**
     * Adds the uris of the renditions on the route's source pathway: the derived uri to uris and
     * the source uri to sourceUris, at the same index. An override by rendition id wins.
     */
    public static void applyRoute(RouteEntry route, List renditions, PlaylistBuilder uris, PlaylistBuilder sourceUris) {
        for (Object item : renditions) {
            Playlist rendition = (Playlist) item;
            Uri uri = (Uri) rendition.uris.get(route.sourceId);
            if (uri == null) continue;
            String id = rendition.descriptor.id;
            Uri resolved = id != null && route.info.overrides.containsKey(id) ? (Uri) route.info.overrides.get(id) : uriBuilder(uri, route.info).build();
            uris.add(resolved);
            sourceUris.add(uri);
        }
    }
}
