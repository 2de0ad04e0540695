/*
 * Copies an item's fields, lets the caller replace the address, and builds a new item. The
 * configuration is copied as it is, so the built item equals the original even with a new uri,
 * because equality looks only at id and configuration.
 */
package unnamed;

import android.net.Uri;

/** Builds an item from another one; a new uri replaces the address of its local config. */
public final class ItemBuilder {
    public final String id;
    public final String key;
    public final Object configuration;
    public final LocalConfig localConfig;
    public Uri uri;

    public ItemBuilder(Item item) {
        this.id = item.id;
        this.key = item.key;
        this.configuration = item.configuration;
        this.localConfig = item.localConfig;
        // The uri starts as the item's current address, or null when the item has no local config.
        this.uri = item.localConfig != null ? item.localConfig.uri : null;
    }

    public Item build() {
        Item item = new Item(id, key, configuration);
        LocalConfig config = localConfig;
        // When a local config exists, every field except the address is kept. With no config but a
        // uri, a fresh config is made from the uri alone and all its other fields are empty. With
        // neither, the item gets no local config.
        if (config != null) {
            item.localConfig = new LocalConfig(uri, config.mimeType, config.drmConfiguration, config.adsConfiguration, config.streamKeys, config.customCacheKey, config.subtitleConfigurations, config.durationMs);
        } else if (uri != null) {
            item.localConfig = Item.fromUri(uri).localConfig;
        }
        return item;
    }
}
