/*
 * Carries an activity's result code and optional Intent across a Parcel. writeToParcel writes the
 * code, then a 1 or 0 presence flag, then the Intent only when it is present. The Parcel
 * constructor reads back in that same order, so the two methods must change together.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelableCreator(1);

    public final int resultCode;
    public final Intent data;

    public ActivityResult(int i, Intent intent) {
        this.resultCode = i;
        this.data = intent;
    }

    public ActivityResult(Parcel parcel) {
        this.resultCode = parcel.readInt();
        // A 0 flag means no Intent was written, so nothing more is read for data.
        this.data = parcel.readInt() == 0 ? null : (Intent) Intent.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        String resultCode;
        int i = this.resultCode;
        // -1 and 0 are Android's RESULT_OK and RESULT_CANCELED; for example, code 5 with no data
        // prints ActivityResult{resultCode=5, data=null}.
        if (i == -1) {
            resultCode = "RESULT_OK";
        } else if (i != 0) {
            resultCode = String.valueOf(i);
        } else {
            resultCode = "RESULT_CANCELED";
        }
        return "ActivityResult{resultCode=" + resultCode + ", data=" + this.data + '}';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.resultCode);
        Intent intent = this.data;
        parcel.writeInt(intent != null ? 1 : 0);
        if (intent != null) {
            intent.writeToParcel(parcel, i);
        }
    }
}
