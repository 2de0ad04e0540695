package unnamed;

import androidx.media3.common.MediaMetadata;

/** An item's descriptive metadata, as media3's MediaMetadata. EMPTY holds nothing. */
public final class ItemMetadata {
    public static final ItemMetadata EMPTY = new ItemMetadata(MediaMetadata.EMPTY);

    public final MediaMetadata metadata;

    public ItemMetadata(MediaMetadata metadata) {
        this.metadata = metadata;
    }
}
