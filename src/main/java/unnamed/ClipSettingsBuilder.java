package unnamed;

import androidx.media3.common.MediaItem;

/** Builds an item's clipping settings; hands on to media3's ClippingConfiguration builder. */
public final class ClipSettingsBuilder {
    public final MediaItem.ClippingConfiguration.Builder builder = new MediaItem.ClippingConfiguration.Builder();
}
