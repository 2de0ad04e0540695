package unnamed;

import android.os.RemoteException;

/**
 * A call made on the remote session with its sequence number.
 */
public interface RemoteCallbackTask {
    void run(RemoteSession session, int sequence) throws RemoteException;
}
