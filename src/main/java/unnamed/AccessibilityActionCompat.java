/*
 * Wraps Android AccessibilityNodeInfo.AccessibilityAction objects together with an action id, an
 * optional ViewCommand and an optional argument class, and builds a fixed set of them once in the
 * static initializer. The old bit-flag actions are given only an id, so the constructor builds a
 * platform action for each of them. Newer actions pass a platform constant when the running SDK
 * level is high enough, and otherwise fall back to building one from the android.R.id value.
 * Equality and hashing look only at the wrapped action, and toString looks up a name for actionId
 * and falls back to the action's label.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {

    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_SCROLL_TO_POSITION;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    public static final AccessibilityActionCompat ACTION_SET_PROGRESS;
    public static final AccessibilityActionCompat ACTION_SCROLL_IN_DIRECTION;
    /**
     * Optional command tied to the action; every instance created in the static block passes null
     * here.
     */
    public final ViewCommand command;
    /**
     * Held as Object, but getId2 and toString cast it to
     * AccessibilityNodeInfo.AccessibilityAction, so it must be one. The constructor replaces a
     * null argument with a new action, so it is never null after construction.
     */
    public final Object action;
    /**
     * Id given at construction; toString uses this value for the name lookup, while getId2 reads
     * the id from the wrapped action instead.
     */
    public final int actionId;
    /**
     * Argument class for the action, such as MoveGranularityArgs or ScrollPositionArgs; null for
     * most entries.
     */
    public final Class commandClass;

    static {
        // The first entries use the single-bit ids 1, 2, 4 and so on up to 2097152. Each gets no
        // platform action, so the constructor creates one from the id and a null label.
        new AccessibilityActionCompat(1);
        new AccessibilityActionCompat(2);
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        ACTION_CLICK = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        new AccessibilityActionCompat(256, MoveGranularityArgs.class);
        new AccessibilityActionCompat(512, MoveGranularityArgs.class);
        new AccessibilityActionCompat(1024, HtmlElementArgs.class);
        new AccessibilityActionCompat(2048, HtmlElementArgs.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(131072, SelectionArgs.class);
        ACTION_EXPAND = new AccessibilityActionCompat(262144);
        new AccessibilityActionCompat(524288);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(2097152, TextArgs.class);
        // From here on, platform action constants are passed in directly, so the constructor keeps
        // them as they are and stores the android.R.id value as actionId.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        ACTION_SCROLL_TO_POSITION = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollPositionArgs.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        // Below SDK 29 the ternary yields null, so the constructor builds a plain action from the
        // resource id instead. The same pattern follows with the thresholds 26, 28, 30, 32, 33 and
        // 34.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? BackDispatchUtil.pageUpAction() : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? BackDispatchUtil.pageDownAction() : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? BackDispatchUtil.pageLeftAction() : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29 ? BackDispatchUtil.pageRightAction() : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        ACTION_SET_PROGRESS = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, null, ProgressArgs.class);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 26 ? BackDispatchUtil.moveWindowAction() : null, android.R.id.accessibilityActionMoveWindow, null, null, WindowMoveArgs.class);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 28 ? BackDispatchUtil.showTooltipAction() : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 28 ? BackDispatchUtil.hideTooltipAction() : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30 ? BackDispatchUtil.pressAndHoldAction() : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30 ? BackDispatchUtil.imeEnterAction() : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32 ? BackDispatchUtil.dragStartAction() : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32 ? BackDispatchUtil.dragDropAction() : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32 ? BackDispatchUtil.dragCancelAction() : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 33 ? BackDispatchUtil.showTextSuggestionsAction() : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        ACTION_SCROLL_IN_DIRECTION = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 34 ? BackDispatchUtil.scrollInDirectionAction() : null, android.R.id.accessibilityActionScrollInDirection, null, null, null);
        int level = SdkVersionFlags.level;
        // The platform action is used only when the SDK level is at least 36 and the full version
        // number is at least 3600001; otherwise an action is built from the raw id 16908383.
        new AccessibilityActionCompat((Build.VERSION.SDK_INT < 36 || SdkVersionCompat.getFullVersion() < 3600001) ? null : Api36Actions.create(), 16908383, null, null, null);
    }

    /**
     * Shorthand for an id-only action with an argument class, and with no platform action, label
     * or command.
     */
    public AccessibilityActionCompat(int id, Class clazz) {
        this(null, id, null, null, clazz);
    }

    public AccessibilityActionCompat(int id) {
        this(null, id, null, null, null);
    }

    /**
     * The label is used only when accessibilityAction is null, to build a new AccessibilityAction
     * from id and label.
     */
    public AccessibilityActionCompat(Object accessibilityAction, int id, String label, ViewCommand command, Class clazz) {
        this.actionId = id;
        this.command = command;
        if (accessibilityAction == null) {
            this.action = new AccessibilityNodeInfo.AccessibilityAction(id, label);
        } else {
            this.action = accessibilityAction;
        }
        this.commandClass = clazz;
    }

    /**
     * Reads the id from the wrapped platform action rather than from actionId, and throws
     * ClassCastException if action is any other type.
     */
    public final int getId2() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.action).getId();
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (!(that instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object thatAction = ((AccessibilityActionCompat) that).action;
        if (this.action == null) {
            if (thatAction != null) {
                return false;
            }
        } else if (!this.action.equals(thatAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.action;
        return obj != null ? obj.hashCode() : 0;
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("AccessibilityActionCompat: ");
        String id;
        String name = NodeInfoWrapper.actionName(this.actionId);
        if (name.equals("ACTION_UNKNOWN")) {
            if (((AccessibilityNodeInfo.AccessibilityAction) this.action).getLabel() != null) {
                id = ((AccessibilityNodeInfo.AccessibilityAction) this.action).getLabel().toString();
                return append.append(id).toString();
            } else {
                id = name;
                return append.append(id).toString();
            }
        } else {
            id = name;
        }
        return append.append(id).toString();
    }
}
