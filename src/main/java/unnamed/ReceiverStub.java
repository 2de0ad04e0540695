/*
 * Unpacks incoming send transactions in the order ReceiverProxy wrote them: interface token,
 * result code, presence flag, then the optional Bundle. Any other transaction code falls through
 * to Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Local side of a ReceiverInterface: a binder that turns incoming transactions into send calls.
 */
public abstract class ReceiverStub extends Binder implements ReceiverInterface {
    public static final int transactionCode = IBinder.FIRST_CALL_TRANSACTION;

    public ReceiverStub() {
        // Registering under DESCRIPTOR lets a same-process queryLocalInterface lookup return this
        // object itself instead of a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == transactionCode) {
            // Throws when the sender's token does not match DESCRIPTOR, so foreign parcels are
            // never read as results.
            data.enforceInterface(DESCRIPTOR);
            int resultCode = data.readInt();
            Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            send(resultCode, resultData);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
