package unnamed;

import android.support.v4.media.MediaDescriptionCompat;

/**
 * Converts media items of the legacy media session API.
 */
public final class MediaItemConverter {

    /**
     * The item a legacy queue description stands for: its media id (empty when it has none), with
     * the description kept as configuration.
     */
    public static MediaEntry fromDescription(MediaDescriptionCompat description) {
        String mediaId = description.getMediaId() == null ? "" : description.getMediaId();
        return new Item(mediaId, mediaId, description);
    }
}
