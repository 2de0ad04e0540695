package unnamed;

import androidx.media3.common.Player;

import java.util.function.Consumer;

/**
 * One player command a controller asks for; kind picks it: 10 pause, 11 seek back, 12 seek to
 * previous, 13 seek forward, 14 seek to next, any other value stop.
 */
public final class CommandOperation implements Consumer {
    public final int kind;

    public CommandOperation(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        Player player = (Player) value;
        switch (this.kind) {
            case 10:
                player.pause();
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
            default:
                player.stop();
        }
    }
}
