package unnamed;

import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IInterface;

import androidx.media3.common.Player;
import androidx.media3.session.SessionCommands;

/**
 * What a media session sends a controller when it accepts the connection: its versions and
 * binder, its activity, the buttons and layout it offers, the commands it allows, its extras, the
 * player's state and its platform token.
 */
public final class RemoteService2 {
    public int version;
    public int interfaceVersion;
    public IInterface sessionBinder;
    public PendingIntent sessionActivity;
    public ArrayHelper buttons;
    public ArrayHelper customLayout;
    public ArrayHelper buttonPreferences;
    public SessionCommands sessionCommands;
    public Player.Commands playerCommands;
    public Player.Commands sessionPlayerCommands;
    public Player.Commands controllerPlayerCommands;
    public Bundle extras;
    public Bundle sessionInfo;
    public SessionPlayerInfo playerInfo;
    public MediaSession.Token platformToken;
}
