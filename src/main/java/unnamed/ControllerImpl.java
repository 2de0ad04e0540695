package unnamed;

import android.content.Context;
import android.media.session.MediaController;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import androidx.media3.common.Player;
import androidx.media3.session.SessionCommands;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The working part of a media controller connected to a session: the session's token and binder,
 * the commands the session and the player allow, the buttons it shows, and the player state it
 * last heard of. A binder that dies releases the controller.
 */
public class ControllerImpl {
    public final Context context;
    public final PlaybackController controller;
    public final SessionTokenInfo token;
    public final IBinder.DeathRecipient deathRecipient;
    // Sequence numbers of the requests still waiting for the session's answer.
    public final Set<Integer> pendingTasks = new HashSet<>();
    public IInterface sessionBinder;
    public SessionTokenInfo connectedToken;
    public SessionPlayerInfo playerInfo;
    public SessionCommands sessionCommands;
    public Player.Commands playerCommands;
    public Player.Commands sessionPlayerCommands;
    public Player.Commands controllerPlayerCommands;
    public Player.Commands intersectedCommands;
    public ArrayHelper customLayout;
    public ArrayHelper buttonPreferences;
    public List resolvedButtons;
    public List resolvedLayout;
    public MediaController platformController;
    public Bundle sessionExtras;
    // As a legacy (media1) controller: the platform controller, and the callbacks registered on
    // the session's extra binder (callbackMap) or waiting for it (pendingCallbacks), under lock.
    public android.media.session.MediaController frameworkController;
    public final Object lock = new Object();
    public final java.util.HashMap callbackMap = new java.util.HashMap();
    public final List pendingCallbacks = new ArrayList();

    public ControllerImpl(Context context, CompatSessionToken compat) {
        this.context = context;
        this.controller = null;
        this.token = new SessionTokenInfo(android.os.Process.myUid(), 0, 0, context.getPackageName(), null, null, compat.platformToken, null);
        this.token.extraBinder = compat.extraBinder;
        this.deathRecipient = null;
        this.frameworkController = new android.media.session.MediaController(context, compat.platformToken);
    }

    public ControllerImpl(Context context, PlaybackController controller, SessionTokenInfo token) {
        this.context = context;
        this.controller = controller;
        this.token = token;
        this.deathRecipient = controller::release;
    }

    public boolean isConnected() {
        return connectedToken != null && !controller.released;
    }

    /** The commands both sides allow; release always stays available. */
    public Player.Commands intersectCommands(Player.Commands fromSession, Player.Commands fromPlayer) {
        Player.Commands.Builder builder = new Player.Commands.Builder();
        for (int i = 0; i < fromSession.size(); i++) {
            int command = fromSession.get(i);
            if (fromPlayer.contains(command)) builder.add(command);
        }
        builder.add(Player.COMMAND_RELEASE);
        return builder.build();
    }

    /**
     * The buttons to offer: the session's button preferences, else its custom layout, without the
     * player-command buttons whose command is not allowed.
     */
    public static List resolveButtons(ArrayHelper preferences, ArrayHelper layout, Player.Commands playerCommands, Player.Commands commands, Bundle extras) {
        return available(preferences != null && !preferences.isEmpty() ? preferences : layout, commands);
    }

    /** The layout to show: the resolved buttons, else the custom layout, as allowed now. */
    public static List resolveLayout(List resolvedButtons, ArrayHelper customLayout, Bundle extras, Player.Commands playerCommands, Player.Commands commands, int interfaceVersion) {
        return available(resolvedButtons != null && !resolvedButtons.isEmpty() ? resolvedButtons : customLayout, commands);
    }

    // Buttons with a session command stay (the session checks those); the others need their
    // player command among commands.
    private static List available(List buttons, Player.Commands commands) {
        List result = new ArrayList();
        if (buttons == null) return result;
        for (Object item : buttons) {
            ButtonEntry button = (ButtonEntry) item;
            if (button.command != null || commands.contains(button.playerCommand)) result.add(button);
        }
        return result;
    }
}
