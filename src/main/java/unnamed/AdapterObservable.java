package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the registered adapter data observers about changes. Observers are called from the last
 * registered to the first, so an observer may unregister itself while being notified.
 */
public final class AdapterObservable extends Observable<RecyclerView.AdapterDataObserver> {
    public final boolean hasObservers() {
        return !this.mObservers.isEmpty();
    }

    public final void notifyChanged() {
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            this.mObservers.get(i).onChanged();
        }
    }

    public final void notifyChangedRange(int positionStart, Object payload, int itemCount) {
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            this.mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public final void notifyInserted(int positionStart, int itemCount) {
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            this.mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
        }
    }

    public final void notifyRemoved(int positionStart, int itemCount) {
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            this.mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
        }
    }

    /** A move always covers one item. */
    public final void notifyMoved(int fromPosition, int toPosition) {
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            this.mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }
}
