package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

// Holds either a lock object used with a main-thread handler or a wrapped collection info
public final class CollectionInfoWrapper {

    public static CollectionInfoWrapper instance;
    public final Object value;

    public CollectionInfoWrapper() {
        // The no-argument form stores a fresh object as the lock value.
        value = new Object();
        new Handler(Looper.getMainLooper(), new HandlerCallback(this, 2));
    }

    // Wraps a non-hierarchical collection info
    public static CollectionInfoWrapper obtain(int rowCount, int columnCount, int selectionMode) {
        // The collection is always marked as not hierarchical.
        return new CollectionInfoWrapper(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    public CollectionInfoWrapper(Object value) {
        this.value = value;
    }
}
