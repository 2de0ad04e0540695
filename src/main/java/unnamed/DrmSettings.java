package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaItem;

import java.util.UUID;

/** An item's DRM settings, built as media3's DrmConfiguration; the builder must have a scheme. */
public final class DrmSettings {
    public final MediaItem.DrmConfiguration configuration;

    public DrmSettings(DrmSettingsBuilder builder) {
        this.configuration = new MediaItem.DrmConfiguration.Builder((UUID) builder.schemeUuid)
                .setLicenseUri((Uri) builder.licenseUri)
                .build();
    }
}
