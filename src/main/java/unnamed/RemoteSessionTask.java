package unnamed;

import android.os.RemoteException;

/**
 * A request a media controller sends to the session through its binder, under a sequence number.
 */
public interface RemoteSessionTask {
    void dispatchCommand(SessionBinder session, int sequence) throws RemoteException;
}
