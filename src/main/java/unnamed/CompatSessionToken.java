package unnamed;

import android.media.session.MediaSession;

/**
 * A legacy (media1) session token: the platform session's token and, once the session has sent
 * it, the binder of its extra interface.
 */
public final class CompatSessionToken {
    public final MediaSession.Token platformToken;
    public final ExtraSession extraBinder;

    public CompatSessionToken(MediaSession.Token platformToken, ExtraSession extraBinder) {
        this.platformToken = platformToken;
        this.extraBinder = extraBinder;
    }
}
