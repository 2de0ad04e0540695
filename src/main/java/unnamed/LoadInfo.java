package unnamed;

import android.net.Uri;

/** A load as it ran: the uri read, when it ended, how long it took and how many bytes it read. */
public final class LoadInfo {
    public final Uri uri;
    public final long elapsedRealtimeMs;
    public final long loadDurationMs;
    public final long bytesLoaded;

    public LoadInfo(Uri uri, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        this.uri = uri;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = loadDurationMs;
        this.bytesLoaded = bytesLoaded;
    }
}
