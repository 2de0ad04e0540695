package unnamed;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * The player a playback engine builds: media3's ExoPlayer plus the opening and the ending of the
 * item to skip. Commands 36 and 37 read and set the opening (the position play starts at), 38 and
 * 39 the ending (the time before the end where the item counts as over).
 */
public final class EnginePlayer extends ForwardingPlayer implements MediaPlayer {
    public static final int COMMAND_GET_START = 36;
    public static final int COMMAND_SET_START = 37;
    public static final int COMMAND_GET_END = 38;
    public static final int COMMAND_SET_END = 39;

    public final ExoPlayer exoPlayer;
    public long startMs;
    public long endMs;

    public EnginePlayer(ExoPlayer exoPlayer) {
        super(exoPlayer);
        this.exoPlayer = exoPlayer;
    }

    // The opening and ending commands are always there; the others are the player's.
    @Override
    public boolean isCommandAvailable(int command) {
        if (command >= COMMAND_GET_START && command <= COMMAND_SET_END) return true;
        return super.isCommandAvailable(command);
    }

    public long getRestoreStart() {
        return startMs;
    }

    public long getRestoreEnd() {
        return endMs;
    }

    // A new opening applies at once when play stands before it.
    public void setStartMs(long startMs) {
        this.startMs = Math.max(0L, startMs);
        if (this.startMs > 0 && getPlaybackState() != STATE_IDLE && getCurrentPosition() < this.startMs) seekTo(this.startMs);
    }

    public void setEndMs(long endMs) {
        this.endMs = Math.max(0L, endMs);
    }

    // Where an item starts: never inside the opening.
    public long startPosition(long position) {
        return Math.max(position, startMs);
    }

    // Whether play has reached the ending: the item is over then.
    public boolean isInEnding() {
        long duration = getDuration();
        return endMs > 0 && duration > 0 && getCurrentPosition() >= duration - endMs;
    }
}
