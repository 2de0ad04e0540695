/*
 * Builds a RemoteUserBase from the platform's MediaSessionManager.RemoteUserInfo by copying its
 * package name, pid and uid, or from the three values given directly.
 */
package unnamed;

import android.media.session.MediaSessionManager;

public final class RemoteUser extends RemoteUserBase {
    public RemoteUser(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        super(remoteUserInfo.getPackageName(), remoteUserInfo.getPid(), remoteUserInfo.getUid());
    }

    public static String packageNameOf(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        return remoteUserInfo.getPackageName();
    }

    public RemoteUser(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
    }
}
