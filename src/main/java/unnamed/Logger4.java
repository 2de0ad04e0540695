package unnamed;

import androidx.media3.common.Player;

import java.util.function.Consumer;

/**
 * A player action of a media button, chosen by kind: 10 pause, 11 seek back, 12 previous,
 * 13 seek forward, 14 next, 15 stop. Other kinds do nothing.
 */
public final class Logger4 implements Consumer {
    public final int kind;

    public Logger4(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object target) {
        Player player = (Player) target;
        switch (this.kind) {
            case 10:
                if (player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
                    player.pause();
                }
                return;
            case 11:
                player.seekBack();
                return;
            case 12:
                player.seekToPrevious();
                return;
            case 13:
                player.seekForward();
                return;
            case 14:
                player.seekToNext();
                return;
            case 15:
                player.stop();
                return;
            default:
                return;
        }
    }
}
