package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.media.MediaBrowserServiceCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

/**
 * Turns session items into their legacy (media1) forms: queue descriptions, browser items and
 * library params.
 */
public final class MediaItemMapper {

    // The item's description for the legacy queue: its id, its title from the media3 metadata
    // when it has one, and the artwork.
    public static MediaDescriptionCompat toQueueItem(Item item, Bitmap artwork) {
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder().setMediaId(item.id).setIconBitmap(artwork);
        if (item.configuration instanceof MediaItem) {
            MediaMetadata metadata = ((MediaItem) item.configuration).mediaMetadata;
            builder.setTitle(metadata.title).setSubtitle(metadata.subtitle).setDescription(metadata.description);
        }
        return builder.build();
    }

    // A playable browser item for the legacy browser service.
    public static MediaBrowserCompat.MediaItem toBrowserItem(Item item, Bitmap artwork) {
        return new MediaBrowserCompat.MediaItem(toQueueItem(item, artwork), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    // The library params a legacy browser sent as a bundle (its root hints); null when it sent
    // none. The bundle stays as the extras.
    public static FlagBundle convertParams(Context context, Bundle bundle) {
        if (bundle == null) return null;
        return new FlagBundle(bundle, bundle.getBoolean(MediaBrowserServiceCompat.BrowserRoot.EXTRA_RECENT),
                bundle.getBoolean(MediaBrowserServiceCompat.BrowserRoot.EXTRA_OFFLINE),
                bundle.getBoolean(MediaBrowserServiceCompat.BrowserRoot.EXTRA_SUGGESTED));
    }
}
