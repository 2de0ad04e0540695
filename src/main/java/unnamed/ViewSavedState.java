package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * The parcel is written in this order: text, alpha, expanded, hint, width, height.
 */
public final class ViewSavedState extends View.BaseSavedState {
    public String text;
    public float alpha;
    public int height;
    public String hint;
    public boolean expanded;
    public int width;
    public int gravity;

    public static final Creator<ViewSavedState> CREATOR = new ParcelCreator(19);

    public ViewSavedState(Parcel in) {
        super(in);
    }

    public ViewSavedState(Parcelable source) {
        super(source);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.text);
        parcel.writeFloat(this.alpha);
        // The boolean travels as an int, 1 or 0.
        parcel.writeInt(this.expanded ? 1 : 0);
        parcel.writeString(this.hint);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }
}
