package unnamed;

import android.net.Uri;

import java.util.Objects;

/**
 * A media item: its id and cache key, the playback configuration it was built with (for an item
 * made from an address, that address) and the data a source attached to it.
 */
public final class Item {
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

    public static Item fromUri(Uri uri) {
        Item item = new Item(uri.toString(), uri.toString(), uri);
        item.localConfig = new LocalConfig(uri, null, null, null, java.util.Collections.emptyList(), null, ErrorType.EMPTY, -9223372036854775807L);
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
