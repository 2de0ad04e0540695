package unnamed;

import android.os.Parcelable;

/**
 * A media item that is sent to a browser as a Parcel.
 */
public interface ParcelableItem extends Parcelable {
}
