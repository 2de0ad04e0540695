/*
 * Accessibility delegate for a RecyclerView's child views that lets a separate delegate be
 * registered per view. Each callback looks the view up in a weak map and forwards to the
 * registered delegate, otherwise to the base class or its originalDelegate. Node info and actions
 * additionally require the RecyclerView to have a layout manager and no pending adapter updates,
 * read through host.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

// Item delegate: forwards to a per-view delegate when one is registered
public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerViewAccessibilityDelegate host;
    /**
     * Keys are weakly held, so an entry goes away once its view is no longer otherwise reachable.
     */
    public final WeakHashMap delegates = new WeakHashMap();

    public RecyclerAccessibilityDelegate(RecyclerViewAccessibilityDelegate host) {
        // host gives access to the RecyclerView whose state gates node info and actions.
        this.host = host;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        // Without a registered delegate this calls originalDelegate directly instead of super.
        return delegate != null ? delegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent) : originalDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public final NodeManager getAccessibilityNodeProvider(View view) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        // A registered delegate supplies the node provider; otherwise the base class decides.
        return delegate != null ? delegate.getAccessibilityNodeProvider(view) : super.getAccessibilityNodeProvider(view);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        // Event population falls back to super rather than originalDelegate, unlike dispatch
        // above.
        if (delegate != null) {
            delegate.onPopulateAccessibilityEvent(view, accessibilityEvent);
        } else {
            super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfoWrapper) {
        // The wrapper carries the raw AccessibilityNodeInfo, which is what the platform delegate
        // takes.
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoWrapper.nodeInfo;
        RecyclerView recyclerView = host.recyclerView;
        View.AccessibilityDelegate accessibilityDelegate = originalDelegate;
        // The layout manager adds its info only when no adapter update is pending and a layout manager is set.
        // Otherwise only the platform delegate fills the node.
        if (!recyclerView.hasPendingAdapterUpdates() && recyclerView.getLayoutManager() != null) {
            // The layout manager fills the node first, then the per-view or platform delegate adds
            // its part to the same node.
            recyclerView.getLayoutManager().c0(view, nodeInfoWrapper);
            AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
            if (delegate != null) {
                delegate.onInitializeAccessibilityNodeInfo(view, nodeInfoWrapper);
            } else {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
            }
            return;
        }
        accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        // Initialising an event follows the same forward-or-super rule.
        if (delegate != null) {
            delegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
        } else {
            super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        // The lookup is keyed by the parent viewGroup, not by the child that raised the event.
        AccessibilityDelegateBase accessibilityDelegateBase = (AccessibilityDelegateBase) this.delegates.get(viewGroup);
        return accessibilityDelegateBase != null ? accessibilityDelegateBase.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent) : originalDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        RecyclerView recyclerView = host.recyclerView;
        // This uses the same guard as node info: no per-item handling while an adapter update is pending or no
        // layout manager is set.
        if (recyclerView.hasPendingAdapterUpdates() || recyclerView.getLayoutManager() == null) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        AccessibilityDelegateBase accessibilityDelegateBase = (AccessibilityDelegateBase) this.delegates.get(view);
        // A registered delegate replaces super: if it declines, super is not tried and the call
        // returns false.
        if (accessibilityDelegateBase != null) {
            if (accessibilityDelegateBase.performAccessibilityAction(view, action, bundle)) {
                return true;
            }
        } else if (super.performAccessibilityAction(view, action, bundle)) {
            return true;
        }
        ViewInfo viewInfo = recyclerView.getLayoutManager().b.i;
        // An action that neither a registered delegate nor the base class handled reports false.
        return false;
    }

    @Override
    public final void sendAccessibilityEvent(View view, int eventType) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        // Sending events follows the same rule: the registered delegate, if any, replaces the base
        // behaviour entirely.
        if (delegate != null) {
            delegate.sendAccessibilityEvent(view, eventType);
        } else {
            super.sendAccessibilityEvent(view, eventType);
        }
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) this.delegates.get(view);
        // The unchecked send is forwarded the same way, so a registered delegate sees both send
        // paths.
        if (delegate != null) {
            delegate.sendAccessibilityEventUnchecked(view, accessibilityEvent);
        } else {
            super.sendAccessibilityEventUnchecked(view, accessibilityEvent);
        }
    }
}
