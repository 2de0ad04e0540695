package unnamed;

import android.net.Uri;

import java.util.HashMap;

/**
 * A playlist that can be loaded from several locations: its descriptor (the variant's format) and
 * its uri per pathway id. variantMap is the same map as uris.
 */
public final class Playlist {
    public final Format descriptor;
    public final HashMap uris = new HashMap();
    public final HashMap variantMap = uris;
    public Object pathwayId;

    public Playlist(Format descriptor, Object pathwayId, Uri uri) {
        this.descriptor = descriptor;
        this.pathwayId = pathwayId;
        uris.put(pathwayId, uri);
    }

    /** The uri of the current pathway. */
    public Uri uri() {
        return (Uri) uris.get(pathwayId);
    }
}
