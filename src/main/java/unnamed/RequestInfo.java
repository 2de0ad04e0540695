package unnamed;

import androidx.media3.common.MediaItem;

/** What an item was requested with, as media3's RequestMetadata. EMPTY holds nothing. */
public final class RequestInfo {
    public static final RequestInfo EMPTY = new RequestInfo(MediaItem.RequestMetadata.EMPTY);

    public final MediaItem.RequestMetadata metadata;

    public RequestInfo(MediaItem.RequestMetadata metadata) {
        this.metadata = metadata;
    }
}
