package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Small shared helpers under short names.
 */
public final class sf3 {

    // The value held within min..max.
    public static float f(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    // Starts the service in the foreground (Android 8 and later).
    public static void o0(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    // Removes from the set every element in the collection; true when the set changed.
    public static boolean b0(Set set, Collection collection) {
        boolean changed = false;
        if (collection instanceof Set && collection.size() > set.size()) {
            for (Iterator it = set.iterator(); it.hasNext(); ) {
                if (collection.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
        } else {
            for (Object element : collection) {
                changed |= set.remove(element);
            }
        }
        return changed;
    }
}
