package unnamed;

import android.os.Parcel;

/**
 * A browsable media item: tag holds its flags and content its description. It is written as the
 * tag followed by the content, the order ParcelCreator type 1 reads.
 */
public final class TaggedItem implements ParcelableItem {
    public static final Creator CREATOR = new ParcelCreator(1);

    public int tag;
    public ItemContent content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.tag);
        parcel.writeParcelable(this.content, flags);
    }
}
