package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility actions added in API 36.
 */
public final class Api36Actions {
    /**
     * The platform's action for id 16908383. Platform actions without a label are plain id
     * actions, so building one from the id gives an equal action.
     */
    public static AccessibilityNodeInfo.AccessibilityAction create() {
        return new AccessibilityNodeInfo.AccessibilityAction(16908383, null);
    }
}
