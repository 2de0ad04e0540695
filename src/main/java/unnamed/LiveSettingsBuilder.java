package unnamed;

import androidx.media3.common.MediaItem;

/** Builds an item's live playback settings; hands on to media3's LiveConfiguration builder. */
public final class LiveSettingsBuilder {
    public final MediaItem.LiveConfiguration.Builder builder = new MediaItem.LiveConfiguration.Builder();
}
