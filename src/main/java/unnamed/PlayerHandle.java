package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.ForwardingPlayer;

/**
 * The player a media session controls; every call goes to the wrapped player.
 */
public class PlayerHandle extends ForwardingPlayer {

    public PlayerHandle(Player player) {
        super(player);
    }

    /** The item being played, or null when there is none. */
    public MediaItem currentMediaItem() {
        return getCurrentMediaItem();
    }
}
