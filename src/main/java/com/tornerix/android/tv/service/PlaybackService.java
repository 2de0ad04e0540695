package com.tornerix.android.tv.service;

import android.os.Bundle;

import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;
import androidx.media3.session.SessionCommand;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ErrorBundle;
import unnamed.ImmediateSuccessFuture;
import unnamed.PlayerController;
import unnamed.PlayerEventEvent;

/**
 * Keeps playback running in the background and shows it in the system media controls with a
 * notification: a media3 session service. The player adds its session with addSession.
 */
public class PlaybackService extends MediaSessionService {
    public static final String TAG = "PlaybackService";

    // The running service, null while it is stopped; player screens find it here.
    public static PlaybackService instance;
    // Whether resolved results are handed to the session's browse side; on while the service runs.
    public static volatile boolean ENABLED;

    // The player screens told of the playback events.
    public final List<PlayerEventEvent> listeners = new CopyOnWriteArrayList<>();

    // The player the screens share; it adds its media session here.
    public PlayerController player;

    // Tag of the service's media session in logs.
    public static final String sessionTag = TAG;
    // The one custom command controllers may send: it stops playback and the service.
    public static final SessionCommand customCommand = new SessionCommand("com.tornerix.android.tv.STOP", Bundle.EMPTY);

    @Override
    public void onCreate() {
        super.onCreate();
        player = new PlayerController(this);
        instance = this;
        ENABLED = true;
    }

    @Override
    public void onDestroy() {
        if (instance == this) instance = null;
        ENABLED = false;
        if (player != null) player.release();
        super.onDestroy();
    }

    /** Controllers connect to the first session added, or are refused while there is none. */
    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        List<MediaSession> sessions = getSessions();
        return sessions.isEmpty() ? null : sessions.get(0);
    }

    /** A short description for logs: how many sessions the service has and whether it plays. */
    public String describeState() {
        return "sessions=" + getSessions().size() + " playing=" + isPlaybackOngoing();
    }

    /** The custom command: the shared player is released and the service stops. */
    public void runCustomAction() {
        if (player != null) player.release();
        stopSelf();
    }

    /**
     * The library item mediaId for a browsing controller. The service offers no media library, so
     * the answer is not supported (-6).
     */
    public ImmediateSuccessFuture loadItem(String mediaId) {
        return new ImmediateSuccessFuture(new ErrorBundle(-6));
    }

    /** When an outside controller leaves while nothing plays, the service is no longer needed. */
    public void onControllerDisconnected() {
        if (!isPlaybackOngoing()) {
            stopSelf();
        }
    }
}
