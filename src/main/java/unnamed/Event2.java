package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;

import java.util.List;

/**
 * Core of a media session: the player it controls, the application thread it runs on (handler)
 * and its callback (listener, the service that hosts the session). It also keeps the last player
 * state reported to it.
 */
public abstract class Event2 {
    public final PlayerHandle player;
    public final Handler handler;
    public Object listener;
    // Whether a paused player whose playback is suppressed still counts as paused for play/pause.
    public boolean playPauseMode;
    public int playbackState = Player.STATE_IDLE;
    public int repeatMode = Player.REPEAT_MODE_OFF;
    public int suppressionReason = Player.PLAYBACK_SUPPRESSION_REASON_NONE;
    public int value;

    public Event2(PlayerHandle player, Handler handler) {
        this.player = player;
        this.handler = handler;
    }

    /** Throws unless called on the session's application thread. */
    public void checkThread() {
        if (Looper.myLooper() != this.handler.getLooper()) {
            throw new IllegalStateException("MediaSession method is called from a wrong thread. See javadoc of MediaSession for details.");
        }
    }

    /** The controller a request is handled for, in the session callback's terms. */
    public abstract Callback6 resolveController(Callback6 controller);

    /** Handles a controller's play request; callFinished also reports the finished interaction. */
    public abstract void perform(Callback6 controller, boolean callFinished);

    /**
     * The items a controller asked to add, made ready for the player. They are taken as they are,
     * since each one carries its own address.
     */
    public ResultFuture addMediaItems(Callback6 controller, List items) {
        ResultFuture future = new ResultFuture();
        future.set(items);
        return future;
    }

    public void onStateChanged(int playbackState) {
        this.playbackState = playbackState;
    }

    public void onModeChanged(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void onReasonChanged(int suppressionReason) {
        this.suppressionReason = suppressionReason;
    }

    public void onValueChanged(int value) {
        this.value = value;
    }

    /** Forgets the last reported player state. */
    public void reset() {
        this.playbackState = Player.STATE_IDLE;
        this.repeatMode = Player.REPEAT_MODE_OFF;
        this.suppressionReason = Player.PLAYBACK_SUPPRESSION_REASON_NONE;
        this.value = 0;
    }

    /** Drops the callback and every task still queued on the application thread. */
    public void release() {
        this.handler.removeCallbacksAndMessages(null);
        this.listener = null;
        reset();
    }

    /** The player's timeline now. */
    public ExpiryPolicy currentPolicy() {
        return new MediaTimeline(this.player.getCurrentTimeline());
    }

    /** The commands the player accepts now. */
    public Commands availableCommands() {
        Player.Commands commands = this.player.getAvailableCommands();
        FlagSet.Builder flags = new FlagSet.Builder();
        for (int i = 0; i < commands.size(); i++) {
            flags.add(commands.get(i));
        }
        return new Commands(flags.build());
    }
}
