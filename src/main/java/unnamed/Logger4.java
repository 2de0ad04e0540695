package unnamed;

import androidx.media3.common.Player;

import java.util.function.Consumer;

/**
 * A player action of a media button, chosen by kind: 10 play/pause, 11 seek back, 12 previous,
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
                togglePlayPause(player);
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

    /**
     * Pauses a player that plays; otherwise starts it, preparing it when idle and going back to
     * the start when it has ended.
     */
    private static void togglePlayPause(Player player) {
        int state = player.getPlaybackState();
        boolean playing = player.getPlayWhenReady() && state != Player.STATE_IDLE && state != Player.STATE_ENDED
                && player.getPlaybackSuppressionReason() == Player.PLAYBACK_SUPPRESSION_REASON_NONE;
        if (playing) {
            if (player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
                player.pause();
            }
            return;
        }
        if (state == Player.STATE_IDLE && player.isCommandAvailable(Player.COMMAND_PREPARE)) {
            player.prepare();
        } else if (state == Player.STATE_ENDED && player.isCommandAvailable(Player.COMMAND_SEEK_TO_DEFAULT_POSITION)) {
            player.seekToDefaultPosition();
        }
        if (player.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
            player.play();
        }
    }
}
