package unnamed;

import androidx.media3.common.MediaItem;

/** An item's clipping settings, as media3 holds them. */
public final class ClipSettings {
    public final MediaItem.ClippingConfiguration configuration;

    public ClipSettings(ClipSettingsBuilder builder) {
        this.configuration = builder.builder.build();
    }
}
