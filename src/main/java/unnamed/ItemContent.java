package unnamed;

import android.os.Parcelable;

/**
 * The parcelable description carried by a TaggedItem.
 */
public interface ItemContent extends Parcelable {
}
