package unnamed;

import androidx.media3.common.MediaItem;

/** An item's live playback settings, as media3 holds them. */
public final class LiveSettings {
    public final MediaItem.LiveConfiguration configuration;

    public LiveSettings(LiveSettingsBuilder builder) {
        this.configuration = builder.builder.build();
    }
}
