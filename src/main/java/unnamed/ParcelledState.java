package unnamed;

import android.os.Parcel;
import android.view.View;

/**
 * Saved state read back from a Parcel; the constructor reads the state of the parent view.
 */
public final class ParcelledState extends View.BaseSavedState {

    public ParcelledState(Parcel parcel) {
        super(parcel);
    }
}
