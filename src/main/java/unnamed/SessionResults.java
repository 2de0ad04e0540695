package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.MediaSession;

import java.util.List;

/**
 * Applies results of session callbacks to the player.
 */
public final class SessionResults {

    /**
     * Sets the items on the player, starting at the given index and position, or at the default
     * position when no index is set. A player that can only hold one item gets the first one.
     */
    public static void apply(PlayerHandle player, MediaSession.MediaItemsWithStartPosition result) {
        List<MediaItem> items = result.mediaItems;
        if (result.startIndex == C.INDEX_UNSET) {
            if (player.isCommandAvailable(Player.COMMAND_CHANGE_MEDIA_ITEMS)) {
                player.setMediaItems(items, true);
            } else if (!items.isEmpty()) {
                player.setMediaItem(items.get(0), true);
            }
        } else if (player.isCommandAvailable(Player.COMMAND_CHANGE_MEDIA_ITEMS)) {
            player.setMediaItems(items, result.startIndex, result.startPositionMs);
        } else if (!items.isEmpty()) {
            player.setMediaItem(items.get(0), result.startPositionMs);
        }
    }
}
