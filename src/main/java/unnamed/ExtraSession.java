package unnamed;

import android.app.PendingIntent;
import android.os.RemoteException;

/**
 * The extra binder interface of a legacy session, beside the platform's: controllers register
 * their callback stub on it to hear the events the platform callback does not carry, and the
 * session's activity is set through it.
 */
public interface ExtraSession {
    void registerCallbackListener(ExtraCallbackStub callback) throws RemoteException;

    void setActivity(int flags, PendingIntent activity) throws RemoteException;
}
