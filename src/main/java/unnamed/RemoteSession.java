package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * A media session in another process, as seen by a controller; caller is the controller's own
 * binder interface.
 */
public interface RemoteSession extends IInterface {
    void setPrimaryFlag(IInterface caller, int sequence, boolean value) throws RemoteException;

    void setSecondaryFlag(IInterface caller, int sequence, boolean value) throws RemoteException;

    void setTertiaryFlag(IInterface caller, int sequence, boolean value) throws RemoteException;
}
