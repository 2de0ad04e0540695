/*
 * Carries a view's text, alpha, expanded flag, hint, width and height through state saving by
 * writing them to a Parcel after the superclass state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ViewSavedState extends View.BaseSavedState {
    public String text;
    public float alpha;
    public int height;
    public String hint;
    public boolean expanded;
    public int width;
    public int gravity;

    /**
     * Rebuilding from a Parcel goes through ParcelCreator with argument 19.
     */
    public static final Creator<ViewSavedState> CREATOR = new ParcelCreator(19);

    public ViewSavedState(Parcel in) {
        // The superclass must read its part first, because writeToParcel writes it before these
        // fields.
        super(in);
        // Read back in the order writeToParcel wrote them.
        this.text = in.readString();
        this.alpha = in.readFloat();
        // Any stored value other than 1 reads back as false.
        this.expanded = in.readInt() == 1;
        this.hint = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * Wraps the superclass state; the fields keep their defaults until set.
     */
    public ViewSavedState(Parcelable source) {
        super(source);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.text);
        parcel.writeFloat(this.alpha);
        parcel.writeInt(this.expanded ? 1 : 0);
        parcel.writeString(this.hint);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }
}
