package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface with one one-way call that passes a list of names.
 */
public interface RemoteInterface extends IInterface {
    String DESCRIPTOR = "unnamed.RemoteInterface";

    void writeStrings(String[] strings) throws RemoteException;
}
