/*
 * Routes one attach-state listener to several unrelated reactions, chosen by the integer kind
 * given at construction, and casts the stored target to the type that kind expects. On attach,
 * kind 1 registers a layout's touch exploration listener with its accessibility manager, and kind
 * 2 removes itself and requests window insets for the target view. On detach, kinds 0 and any kind
 * above 4 remove a popup's global layout listener and then unregister themselves, and kinds 1, 3
 * and 4 unregister a touch exploration listener from its accessibility manager. A kind paired with
 * the wrong target type fails at the cast.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;

    public AttachStateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

   @Override
   public final void onViewAttachedToWindow(View view) {
    int type = this.kind;
    Object target = this.target;

    switch (type) {

        case 0 -> {}

        case 1 -> {
            var delegate = (AccessibleLayout) target;
            var am = delegate.accessibilityManager;
            // Registers only when both the listener and the manager exist and the layout still
            // reports itself attached; otherwise nothing is added.
            if (delegate.touchExplorationListener != null && am != null && delegate.isAttachedToWindow()) {
                am.addTouchExplorationStateChangeListener(delegate.touchExplorationListener);
            }
        }

        case 2 -> {
            View v = (View) target;
            // Unregistering before requesting insets means this branch runs once, on the first
            // attach only.
            v.removeOnAttachStateChangeListener(this);
            WeakHashMap map = ViewCompatHelper.viewMap;
            v.requestApplyInsets();
        }

        default -> {
        }
    }
}

   @Override
   public final void onViewDetachedFromWindow(View view) {
    int type = this.kind;
    Object target = this.target;

    switch (type) {

        case 0 -> {
            AnchoredPopup delegate = (AnchoredPopup) target;
            ViewTreeObserver vto = delegate.treeObserver;
            if (vto != null) {
                // A dead observer cannot take listener changes, so the view's current observer is
                // fetched and stored back on the popup before removal.
                if (!vto.isAlive()) {
                    vto = view.getViewTreeObserver();
                    delegate.treeObserver = vto;
                }
                vto.removeGlobalOnLayoutListener(delegate.globalLayoutListener);
            }
            // Removes this listener from the view, so later detaches of the same view do not run
            // this branch again.
            view.removeOnAttachStateChangeListener(this);
        }

        case 1 -> {
            var delegate = (AccessibleLayout) target;
            var listener = delegate.touchExplorationListener;
            if (listener != null) {
                var am = delegate.accessibilityManager;
                if (am != null) {
                    am.removeTouchExplorationStateChangeListener(listener);
                }
            }
        }

        case 2 -> {

        }

        case 3 -> {
            HideBottomViewOnScrollBehavior delegate = (HideBottomViewOnScrollBehavior) target;
            var listener = delegate.h;
            if (listener != null) {
                var am = delegate.g;
                if (am != null) {
                    am.removeTouchExplorationStateChangeListener(listener);
                    // The reference is cleared only after a successful removal; with a null
                    // manager it stays set.
                    delegate.h = null;
                }
            }
        }

        case 4 -> {
            HideViewOnScrollBehavior delegate = (HideViewOnScrollBehavior) target;
            var listener = delegate.c;
            if (listener != null) {
                var am = delegate.b;
                if (am != null) {
                    am.removeTouchExplorationStateChangeListener(listener);
                    delegate.c = null;
                }
            }
        }

        default -> {
            AnchoredMenuPopup delegate = (AnchoredMenuPopup) target;
            ViewTreeObserver vto = delegate.treeObserver;
            if (vto != null) {
                if (!vto.isAlive()) {
                    vto = view.getViewTreeObserver();
                    delegate.treeObserver = vto;
                }
                vto.removeGlobalOnLayoutListener(delegate.globalLayoutListener);
            }
            view.removeOnAttachStateChangeListener(this);
        }
    }
}

}
