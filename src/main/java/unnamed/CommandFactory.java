package unnamed;

import androidx.media3.common.Player;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

/**
 * The session side of player commands: the player it drives (weakly held), the surface the video
 * goes to, and the presenter of its loader thread.
 */
public final class CommandFactory {
    public WeakReference playerRef;
    public Object videoOutput;
    public DataPresenter presenter;
    // The track groups of the player's tracks, to rebind a controller's track overrides.
    public final TrackGroupIndex trackState = new TrackGroupIndex();

    /** A session task that runs action on the session's player and reports success. */
    public static ControllerCall create(final Consumer action) {
        return (session, controller, sequence) -> {
            action.accept(session.player);
            return new ImmediateSuccessFuture(new ErrorBundle(0));
        };
    }

    /** A play request of controller. */
    public void send(Callback6 controller, int sequence) {
        sendCommand(controller, sequence, Player.COMMAND_PLAY_PAUSE, (session, c, seq) -> {
            session.perform(c, false);
            return new ImmediateSuccessFuture(new ErrorBundle(0));
        });
    }

    /**
     * Runs task for controller on the session's thread, if the session is still there and its
     * player accepts command.
     */
    public void sendCommand(final Callback6 controller, final int sequence, final int command, final ControllerCall task) {
        final PlaybackController2 session = this.playerRef == null ? null : (PlaybackController2) this.playerRef.get();
        if (session == null || session.isReleased()) {
            return;
        }
        session.postUrgent(() -> {
            if (!session.isReleased() && session.player.isCommandAvailable(command)) {
                task.run(session, controller, sequence);
            }
        });
    }

    /** Answers request sequence of controller with result; a failure is logged and kept. */
    public static void sendResult(PlaybackController2 session, Callback6 controller, int sequence, ErrorBundle result) {
        SessionController.checkResult(sequence, result);
        session.deliver(controller, new Result2(result.errorCode));
    }
}
