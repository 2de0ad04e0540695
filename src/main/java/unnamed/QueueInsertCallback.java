package unnamed;

import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;
import android.util.Log;

import androidx.media3.common.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the items a session made for a queue item that a legacy controller added, and adds
 * them to the player at index (-1: at the end) on the session's thread.
 */
public final class QueueInsertCallback implements Callback2 {
    public static final String TAG = "MediaSessionLegacyStub";

    public Controller owner;
    public Callback6 controller;
    public int index;

    @Override
    public void onSuccess(Object result) {
        final Event2 session = this.owner.impl;
        final List<MediaItem> items = toMediaItems((List) result);
        final int position = this.index;
        LongArrays.post(session.handler, () -> {
            if (position == -1) {
                session.player.addMediaItems(items);
            } else {
                session.player.addMediaItems(position, items);
            }
        });
    }

    @Override
    public void onError(Throwable th) {
        // Nothing is added for an item the session could not resolve.
        Log.w(TAG, "Failed to add queue item", th);
    }

    /** The player's items for the session's items; an item keeps its media id and address. */
    private static List<MediaItem> toMediaItems(List entries) {
        List<MediaItem> items = new ArrayList<>(entries.size());
        for (Object entry : entries) {
            Item item = (Item) entry;
            if (item.configuration instanceof MediaItem) {
                items.add((MediaItem) item.configuration);
                continue;
            }
            Uri uri = item.localConfig != null ? item.localConfig.uri
                    : item.configuration instanceof MediaDescriptionCompat ? ((MediaDescriptionCompat) item.configuration).getMediaUri() : null;
            items.add(new MediaItem.Builder().setMediaId(item.id).setUri(uri).build());
        }
        return items;
    }
}
