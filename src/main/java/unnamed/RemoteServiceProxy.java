/*
 * Client-side Binder proxy that sends a string array to the remote object in a one-way transaction
 * with code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements RemoteInterface {
    /**
     * Must be set before writeStrings or asBinder is used.
     */
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override // unnamed.RemoteInterface
    public final void writeStrings(String[] strings) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(RemoteInterface.DESCRIPTOR);
            obtain.writeStringArray(strings);
            // Flag 1 is FLAG_ONEWAY, so no reply parcel is passed and the call does not wait for
            // the other side.
            this.remote.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
