package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Player;

/**
 * Puts a controller's queue selection on the session's player.
 */
public final class PlayerQueueUtil {
    private PlayerQueueUtil() {
    }

    // Without a start index the player keeps its own start position.
    public static void applySelection(Player player, QueueSelection selection) {
        if (selection.startIndex == C.INDEX_UNSET) {
            player.setMediaItems(selection.mediaItems, true);
        } else {
            player.setMediaItems(selection.mediaItems, selection.startIndex, selection.startPositionMs);
        }
    }
}
