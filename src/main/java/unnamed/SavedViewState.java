/*
 * Saved view state holding a selected position, a visible count and a nested Parcelable, written
 * after the parent state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedViewState extends View.BaseSavedState {

    /**
     * Parcelable types must expose a public static CREATOR, which rebuilds instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<SavedViewState> CREATOR = new SavedViewCreator(14);
    public Parcelable childState;
    public int selectedPosition;
    public int visibleCount;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field order in the parcel is parent state, selectedPosition, visibleCount, then
        // childState. Reading must follow exactly that order.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.selectedPosition);
        parcel.writeInt(this.visibleCount);
        parcel.writeParcelable(this.childState, flags);
    }

    public SavedViewState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
    }

    public SavedViewState(Parcelable parcelable) {
        super(parcelable);
    }
}
