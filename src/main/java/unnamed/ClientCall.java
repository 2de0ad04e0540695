package unnamed;

import android.os.RemoteException;

/**
 * A call sent to a connected client with its sequence number.
 */
public interface ClientCall {
    void invoke(ClientKey client, int sequence) throws RemoteException;
}
