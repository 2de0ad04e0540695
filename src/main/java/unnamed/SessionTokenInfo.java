package unnamed;

import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IInterface;

/**
 * The token of a media session a controller connected to: the app's uid and package, the
 * versions it speaks, its binder, its activity, the platform token and its extras. impl is the
 * token's implementation; a token built from a connection is its own.
 */
public final class SessionTokenInfo {
    public final SessionTokenInfo impl = this;
    public final int uid;
    public final int version;
    public final int interfaceVersion;
    public final String packageName;
    public final IInterface binder;
    public final PendingIntent sessionActivity;
    public final MediaSession.Token platformToken;
    public final Bundle extras;

    public SessionTokenInfo(int uid, int version, int interfaceVersion, String packageName, IInterface binder, PendingIntent sessionActivity, MediaSession.Token platformToken, Bundle extras) {
        this.uid = uid;
        this.version = version;
        this.interfaceVersion = interfaceVersion;
        this.packageName = packageName;
        this.binder = binder;
        this.sessionActivity = sessionActivity;
        this.platformToken = platformToken;
        this.extras = extras;
    }

    // The extra binder of a legacy session, when it has one.
    public ExtraSession extraBinder;

    public ExtraSession getExtraBinder() {
        return extraBinder;
    }

    public int getUid() {
        return uid;
    }

    public String getPackageName() {
        return packageName;
    }

    public MediaSession.Token getPlatformToken() {
        return platformToken;
    }
}
