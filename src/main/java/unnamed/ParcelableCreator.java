/*
 * Implements Parcelable.Creator for ActivityResult: createFromParcel passes the whole parcel to
 * ActivityResult's constructor, and newArray returns an empty ActivityResult array of the
 * requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an ActivityResult from a parcel (kind 1).
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ActivityResult(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActivityResult[size];
    }
}
