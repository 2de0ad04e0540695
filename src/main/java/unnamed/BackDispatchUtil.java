/*
 * Casts untyped objects to the back-navigation types and hands out AccessibilityAction constants,
 * so code holding only Object references can reach them. Every method is a single cast or static
 * field read with no state of its own; concurrentModification throws instead of returning.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Calls into platform classes newer than the minimum SDK, kept apart so older versions never load
 * them. Callers check the SDK level first.
 */
public final class BackDispatchUtil {
    /**
     * Nothing is checked before the cast: a wrong type fails here with ClassCastException, and
     * null comes back as null.
     */
    public static OnBackInvokedDispatcher toDispatcher(Object dispatcher) {
        return (OnBackInvokedDispatcher) dispatcher;
    }

    /**
     * Same cast as toDispatcher, for callbacks such as BackCallbackAdapter, which implements the
     * platform interface; any other type fails here.
     */
    public static OnBackInvokedCallback toCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    /**
     * Each action getter reads a static field of the platform, so repeated calls hand back the
     * same object rather than a new one.
     */
    public static AccessibilityNodeInfo.AccessibilityAction pageUpAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction pageDownAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN;
    }

    public static AccessibilityNodeInfo.AccessibilityAction pageLeftAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT;
    }

    public static AccessibilityNodeInfo.AccessibilityAction pageRightAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT;
    }

    public static AccessibilityNodeInfo.AccessibilityAction moveWindowAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW;
    }

    public static AccessibilityNodeInfo.AccessibilityAction showTooltipAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction hideTooltipAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction pressAndHoldAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD;
    }

    public static AccessibilityNodeInfo.AccessibilityAction imeEnterAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER;
    }

    public static AccessibilityNodeInfo.AccessibilityAction dragStartAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START;
    }

    public static AccessibilityNodeInfo.AccessibilityAction dragDropAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction dragCancelAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL;
    }

    public static AccessibilityNodeInfo.AccessibilityAction showTextSuggestionsAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
    }

    /** Throws ConcurrentModificationException: a view saw its backing collection replaced. */
    public static void concurrentModification() {
        // Declared void but never returns normally; a caller that needs a value must still return
        // or throw after calling it.
        throw new java.util.ConcurrentModificationException();
    }

    public static AccessibilityNodeInfo.AccessibilityAction scrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
