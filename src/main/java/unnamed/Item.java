package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.MediaItem;

import java.util.Objects;

/**
 * A media item: its id and cache key, the playback configuration it was built with (for an item
 * made from an address, that address) and the data a source attached to it.
 */
public final class Item extends MediaEntry {
    public final String id;
    public final String key;
    public final Object configuration;
    public Object data;
    // Where the media is, for an item that plays from an address.
    public LocalConfig localConfig;

    public Item(String id, String key, Object configuration) {
        this.id = id;
        this.key = key;
        this.configuration = configuration;
    }

    /**
     * An item built from its parts: id, clipping, where the media is (may be null), live settings,
     * metadata and request data. The media3 item they make up is kept as the configuration. The
     * last two values are marks its callers pass (0, false); the item keeps nothing of them.
     */
    public Item(String mediaId, ClipSettings clipping, LocalConfig localConfig, LiveSettings live, ItemMetadata metadata,
            RequestInfo request, int mark, boolean flag) {
        this(mediaId, mediaId, toMediaItem(mediaId, clipping, localConfig, live, metadata, request));
        this.localConfig = localConfig;
    }

    public static MediaItem toMediaItem(String mediaId, ClipSettings clipping, LocalConfig localConfig, LiveSettings live,
            ItemMetadata metadata, RequestInfo request) {
        MediaItem.Builder builder = new MediaItem.Builder().setMediaId(mediaId)
                .setClippingConfiguration(clipping.configuration)
                .setLiveConfiguration(live.configuration)
                .setMediaMetadata(metadata.metadata)
                .setRequestMetadata(request.metadata);
        if (localConfig != null) {
            builder.setUri(localConfig.uri).setMimeType(localConfig.mimeType).setCustomCacheKey(localConfig.customCacheKey)
                    .setStreamKeys(localConfig.streamKeys);
            if (localConfig.drmConfiguration instanceof DrmSettings) {
                builder.setDrmConfiguration(((DrmSettings) localConfig.drmConfiguration).configuration);
            }
        }
        return builder.build();
    }

    public static Item fromUri(Uri uri) {
        Item item = new Item(uri.toString(), uri.toString(), uri);
        item.localConfig = new LocalConfig(uri, null, null, null, java.util.Collections.emptyList(), null, ErrorType.EMPTY, -9223372036854775807L);
        return item;
    }

    /**
     * An item read from a bundle written by a media3 controller; version is the interface version
     * of the controller that wrote it. The parsed media3 item is kept as the configuration.
     */
    public static Item fromBundle(int version, Bundle bundle) {
        MediaItem mediaItem = MediaItem.fromBundle(bundle);
        Item item = new Item(mediaItem.mediaId, mediaItem.mediaId, mediaItem);
        MediaItem.LocalConfiguration local = mediaItem.localConfiguration;
        if (local != null) {
            item.localConfig = new LocalConfig(local.uri, local.mimeType, local.drmConfiguration, local.adsConfiguration, local.streamKeys, local.customCacheKey, ArrayHelper.copyOf(local.subtitleConfigurations), local.imageDurationMs);
        }
        return item;
    }

    // A builder holding this item's values.
    public ItemBuilder buildUpon() {
        return new ItemBuilder(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Item)) return false;
        Item other = (Item) obj;
        return Objects.equals(id, other.id) && Objects.equals(configuration, other.configuration);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, configuration);
    }
}
