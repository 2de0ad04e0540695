package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SavedViewState, reading its fields in the order writeToParcel wrote them: selected
 * position, visible count, then the child state.
 */
public final class SavedViewCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedViewCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        SavedViewState state = new SavedViewState(parcel, classLoader);
        state.selectedPosition = parcel.readInt();
        state.visibleCount = parcel.readInt();
        state.childState = parcel.readParcelable(classLoader);
        return state;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavedViewState[size];
    }
}
