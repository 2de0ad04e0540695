package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * A client connected to the session; callback is the binder its results go to.
 */
public final class ClientKey {
    public final ServiceCallback callback;

    public ClientKey(ServiceCallback callback) {
        this.callback = callback;
    }

    public void sendResult(int code) throws RemoteException {
        sendResult(code, this.callback);
    }

    /** Sends the result code to target. */
    public void sendResult(int code, ServiceCallback target) throws RemoteException {
        target.onResult(new ServiceResult(code), Bundle.EMPTY);
    }
}
