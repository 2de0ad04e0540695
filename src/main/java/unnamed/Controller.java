package unnamed;

import android.app.PendingIntent;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media3.common.Player;

/**
 * Takes the commands of a legacy (compat) controller to a media session: impl is the session they
 * act on, session the legacy (compat) session it publishes to.
 */
public class Controller {
    public final Event2 impl;
    // The session impl as a full playback session, once it is one.
    public PlaybackController2 playback;
    public MediaSessionCompat session;
    // The controllers connected through the legacy session.
    public final DataPresenter controllers = new DataPresenter(0);
    // The legacy session as its binder interface, served in this process by session.
    public final ExtraSession legacySession = new ExtraSession() {
        @Override
        public void registerCallbackListener(ExtraCallbackStub callback) {
            ((android.media.session.MediaController) session.getController().getMediaController()).registerCallback(callback.callback.frameworkCallback);
        }

        @Override
        public void setActivity(int flags, PendingIntent activity) {
            session.setSessionActivity(activity);
        }
    };
    // Custom layout buttons the legacy session shows.
    public ArrayHelper commandButtons;
    // Receives each new playback state; by default it goes to the legacy session.
    public StateListener stateListener = state -> {
        if (session != null) {
            session.setPlaybackState(state);
        }
    };
    // Receives each new timeline; an empty one clears the legacy queue.
    public PolicyListener policyListener = timeline -> {
        if (session != null && timeline.getWindowCount() == 0) {
            session.setQueue(null);
        }
    };

    public interface StateListener {
        void onState(PlaybackStateCompat state);
    }

    public interface PolicyListener {
        void onPolicy(ExpiryPolicy timeline);
    }

    public Controller(Event2 impl) {
        this.impl = impl;
        if (impl instanceof PlaybackController2) {
            this.playback = (PlaybackController2) impl;
        }
    }

    /** The legacy playback state for the session's current player state. */
    public PlaybackStateCompat snapshot(Event2 event) {
        int state;
        switch (event.playbackState) {
            case Player.STATE_BUFFERING:
                state = PlaybackStateCompat.STATE_BUFFERING;
                break;
            case Player.STATE_READY:
                state = event.player != null && event.player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                break;
            case Player.STATE_ENDED:
                state = PlaybackStateCompat.STATE_STOPPED;
                break;
            default:
                state = PlaybackStateCompat.STATE_NONE;
                break;
        }
        long position = event.player == null ? PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN : event.player.getCurrentPosition();
        float speed = event.player == null ? 1.0f : event.player.getPlaybackParameters().speed;
        return new PlaybackStateCompat.Builder().setState(state, position, speed).build();
    }

    /** Publishes the state again, e.g. after the custom layout changed. */
    public void invalidate() {
        stateListener.onState(snapshot(impl));
    }

    /** Stops the session's player. */
    public void stop() {
        impl.checkThread();
        if (impl.player != null) {
            impl.player.stop();
        }
    }
}
