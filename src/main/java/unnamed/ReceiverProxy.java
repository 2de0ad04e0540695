/*
 * Marshals a send call into a parcel in the layout ReceiverStub.onTransact reads, then hands it to
 * the remote binder as a one-way transaction, so the caller never waits for a reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Remote side of a ReceiverInterface: send is a one-way call over remote.
 */
public final class ReceiverProxy implements ReceiverInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void send(int resultCode, Bundle resultData) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(resultCode);
            // The leading 1 or 0 tells the reader whether a Bundle follows, which is how a null
            // resultData survives the trip.
            if (resultData != null) {
                data.writeInt(1);
                resultData.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(ReceiverStub.transactionCode, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
