package unnamed;

import android.os.Bundle;

/**
 * Base of helpers bound to a view or a state; kind tells them apart. As an accessibility node
 * provider it offers no virtual nodes unless a subclass does; as a text view helper it has no
 * auto-size bounds to set unless a subclass reaches the platform's.
 */
public class NodeManager {
    public final int kind;
    public final Object view;
    public Object delegate;
    public Object state;
    public Object f;

    public NodeManager(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    // The node of a virtual view, or null when there is none.
    public NodeInfoWrapper findNode(int virtualViewId) {
        return null;
    }

    // The virtual view with that kind of focus, or null.
    public NodeInfoWrapper findFocusNode(int focus) {
        return null;
    }

    // True when the action was performed on the virtual view.
    public boolean performNodeAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public void setAutoSizeMinTextSize(int size) {
    }

    public void setAutoSizeMaxTextSize(int size) {
    }
}
