/*
 * Binder interface that delivers a ServiceResult and a Bundle; calls may throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceCallback extends IInterface {
    void onResult(ServiceResult serviceResult, Bundle resultBundle) throws RemoteException;
}
