package unnamed;

import android.os.Parcel;
import android.view.View;

/**
 * Saved state read back from a Parcel; the constructor reads the state of the parent view.
 */
public final class ParcelledEntry extends View.BaseSavedState {

    public ParcelledEntry(Parcel parcel) {
        super(parcel);
    }
}
