package unnamed;

import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionCommands;

import java.util.ArrayList;
import java.util.List;

/**
 * The working part of a media controller (owner) connected to a session: the commands the session
 * and the player allow, the buttons it offers, its player listeners and the playback info it last
 * heard of. controllerStub is the binder the session answers to.
 */
public class SessionControllerImpl {
    public final SessionController owner;
    public final ListenerSet<Object> listeners;
    public final ControllerStub controllerStub = new ControllerStub();
    public boolean connected;
    public int interfaceVersion;
    // The player commands the session allows, those the controller's own player allows, and the
    // commands allowed by both.
    public Player.Commands sessionCommands = Player.Commands.EMPTY;
    public Player.Commands playerCommandsFromPlayer = Player.Commands.EMPTY;
    public Player.Commands intersectedCommands = Player.Commands.EMPTY;
    // The custom commands the session allows.
    public SessionCommands playerCommandsFromSession = SessionCommands.EMPTY;
    // The buttons the session declared and its custom layout; the buttons offered and shown.
    public List declaredButtons = new ArrayList();
    public List customButtons = new ArrayList();
    public Bundle buttonExtras = Bundle.EMPTY;
    public List commandButtons = new ArrayList();
    public List resolvedButtons = new ArrayList();
    public PlaybackInfo playbackInfo;

    public SessionControllerImpl(SessionController owner, ListenerSet<Object> listeners) {
        this.owner = owner;
        this.listeners = listeners;
    }

    public boolean isConnected() {
        return connected;
    }

    public int sessionInterfaceVersion() {
        return interfaceVersion;
    }

    /** The commands both sides allow; release always stays available. */
    public Player.Commands intersectCommands(Player.Commands fromSession, Player.Commands fromPlayer) {
        Player.Commands.Builder builder = new Player.Commands.Builder();
        for (int i = 0; i < fromSession.size(); i++) {
            if (fromPlayer.contains(fromSession.get(i))) builder.add(fromSession.get(i));
        }
        return builder.add(Player.COMMAND_RELEASE).build();
    }

    /** The playback info from the session; a change beyond the position is told to the listeners. */
    public void applyPlaybackInfo(PlaybackInfo info, PlaybackInfoUpdate update) {
        PlaybackInfo old = this.playbackInfo;
        this.playbackInfo = info;
        if (!update.positionOnly && (old == null || old.status != info.status)) {
            listeners.sendEvent(Player.EVENT_PLAYBACK_STATE_CHANGED, listener -> ((Player.Listener) listener).onPlaybackStateChanged(info.status));
        }
    }

    /**
     * The buttons offered: the declared ones, then the custom ones, each once and only while its
     * command is allowed.
     */
    public static List buildCommandButtons(List declared, List custom, SessionCommands sessionCommands, Player.Commands playerCommands, Bundle extras) {
        List buttons = new ArrayList();
        for (List list : new List[] {declared, custom}) {
            for (Object item : list) {
                if (!buttons.contains(item) && isEnabled((ButtonEntry) item, sessionCommands, playerCommands)) buttons.add(item);
            }
        }
        return buttons;
    }

    /** The buttons shown: the offered ones, else the custom layout's allowed buttons. */
    public static List resolveButtons(List commandButtons, List custom, Bundle extras, SessionCommands sessionCommands, Player.Commands playerCommands, int interfaceVersion) {
        if (!commandButtons.isEmpty()) return new ArrayList(commandButtons);
        return buildCommandButtons(new ArrayList(), custom, sessionCommands, playerCommands, extras);
    }

    // A custom button needs its action among the session's custom commands, a predefined one its
    // code, a player button its player command.
    private static boolean isEnabled(ButtonEntry button, SessionCommands sessionCommands, Player.Commands playerCommands) {
        if (button.command == null) return playerCommands.contains(button.playerCommand);
        if (button.command.code == 0) return sessionCommands.contains(new SessionCommand(button.command.action, Bundle.EMPTY));
        return sessionCommands.contains(button.command.code);
    }
}
