package unnamed;

import android.view.View;
import android.view.ViewParent;

/**
 * Posted when a touch on a field inside a scrolling dialog ends: hands the ancestors of the view
 * their touch interception back, which the touch listener took from them while the finger was
 * down. owner is the dialog the view sits in; kind tells the dialogs apart.
 */
public final class PostRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final View view;

    public PostRunnable(Object owner, View view, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    public PostRunnable(View view, int kind) {
        this(null, view, kind);
    }

    @Override
    public void run() {
        ViewParent parent = view.getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
            parent = parent.getParent();
        }
    }
}
