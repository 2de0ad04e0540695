package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;

/**
 * Layout that follows the touch exploration state while it is attached to a window.
 */
public abstract class AccessibleLayout extends LinearLayout {
    public final AccessibilityManager accessibilityManager;
    public AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener;

    public AccessibleLayout(Context context) {
        super(context);
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
