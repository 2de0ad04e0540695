package unnamed;

import android.os.Parcel;
import android.view.View;

/**
 * Saved state with a result code. The constructor reads the state of the parent view; code is
 * read after it.
 */
public final class ParcelledMessage extends View.BaseSavedState {
    public int code;

    public ParcelledMessage(Parcel parcel) {
        super(parcel);
    }
}
