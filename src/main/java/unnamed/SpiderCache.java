package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

import java.util.concurrent.ConcurrentHashMap;

/**
 * What the media session's browse side hands out: the resolved results of the episodes it made
 * items of (by item id), and the making of those items.
 */
public final class SpiderCache {
    // The player result of each item handed out, by the item's id (the episode address).
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    private SpiderCache() {
    }

    // A session item: its id, whether it can be browsed or played, its media type (a
    // MediaMetadata.MEDIA_TYPE_ value), the texts and picture shown, and the address it plays.
    public static MediaItem createItem(String id, boolean browsable, boolean playable, int mediaType, String title, String subtitle, String artwork, Uri uri) {
        MediaMetadata.Builder metadata = new MediaMetadata.Builder().setIsBrowsable(browsable).setIsPlayable(playable).setMediaType(mediaType).setTitle(title).setSubtitle(subtitle);
        if (!TextUtils.isEmpty(artwork)) metadata.setArtworkUri(Uri.parse(artwork));
        return new MediaItem.Builder().setMediaId(id).setMediaMetadata(metadata.build()).setUri(uri).build();
    }

    // The item of a cached episode: id and key are the episode address, data the resolved result;
    // null when nothing is cached under that address.
    public static Item lookup(String key) {
        Object result = key == null ? null : cache.get(key);
        if (result == null) return null;
        Item item = new Item(key, key, null);
        item.data = result;
        return item;
    }
}
