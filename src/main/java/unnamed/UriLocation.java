package unnamed;

import android.net.Uri;

import java.util.HashSet;

/**
 * Where a playlist uri is used: the variant or rendition group it belongs to and the pathway ids
 * that load it.
 */
public final class UriLocation {
    public final Object group;
    public final Uri uri;
    public final HashSet<String> ids = new HashSet<>();

    public UriLocation(Object group, Uri uri, String id) {
        this.group = group;
        this.uri = uri;
        ids.add(id);
    }
}
