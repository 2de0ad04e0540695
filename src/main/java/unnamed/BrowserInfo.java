package unnamed;

import android.media.session.MediaSessionManager;

/**
 * The app that uses a media browser connection; identity holds its package, pid and uid.
 */
public final class BrowserInfo {
    public final RemoteUserBase identity;

    public BrowserInfo(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        this.identity = new RemoteUser(remoteUserInfo);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BrowserInfo && this.identity.equals(((BrowserInfo) obj).identity);
    }

    @Override
    public int hashCode() {
        return this.identity.hashCode();
    }
}
