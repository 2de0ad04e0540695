package unnamed;

import java.util.WeakHashMap;

/**
 * Per-view data kept beside the views without holding them alive (keys are weak).
 */
public final class ViewCompatHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
