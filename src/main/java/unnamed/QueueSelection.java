package unnamed;

import androidx.media3.common.MediaItem;

import java.util.List;

/**
 * The items a controller asked the session to play, with the item and position to start at
 * (startIndex C.INDEX_UNSET: the player's own start).
 */
public final class QueueSelection {
    public final List<MediaItem> mediaItems;
    public final int startIndex;
    public final long startPositionMs;

    public QueueSelection(List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
        this.mediaItems = mediaItems;
        this.startIndex = startIndex;
        this.startPositionMs = startPositionMs;
    }
}
