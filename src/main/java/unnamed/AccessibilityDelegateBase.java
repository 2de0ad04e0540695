/*
 * Wraps a platform View.AccessibilityDelegate and passes each accessibility call straight to it.
 * The one translation between the two sides is for node info: NodeInfoWrapper objects are
 * unwrapped going in, and platform nodes are wrapped coming out. A subclass changes behaviour by
 * overriding single calls and can still reach the platform result through super.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * Accessibility delegate whose default for every call is the platform delegate's behaviour
 * (originalDelegate). Subclasses override the calls they handle themselves.
 */
public class AccessibilityDelegateBase {
    /**
     * One shared platform delegate, used by every instance made with the no-argument constructor.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();

    public final View.AccessibilityDelegate originalDelegate;

    public AccessibilityDelegateBase() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateBase(View.AccessibilityDelegate originalDelegate) {
        this.originalDelegate = originalDelegate;
    }

    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return this.originalDelegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    /** The platform delegate's node provider for host, seen as a NodeManager, or null. */
    public NodeManager getAccessibilityNodeProvider(View host) {
        // Asked afresh on each call; without a platform provider there is no NodeManager, so
        // callers must handle null.
        final AccessibilityNodeProvider provider = this.originalDelegate.getAccessibilityNodeProvider(host);
        if (provider == null) {
            return null;
        }
        // Each lookup wraps the platform node in a NodeInfoWrapper, and a missing node stays null
        // rather than becoming an empty wrapper; actions go to the provider unchanged.
        return new NodeManager(host, 0) {
            @Override
            public NodeInfoWrapper findNode(int virtualViewId) {
                AccessibilityNodeInfo info = provider.createAccessibilityNodeInfo(virtualViewId);
                return info == null ? null : new NodeInfoWrapper(info);
            }

            @Override
            public NodeInfoWrapper findFocusNode(int focus) {
                AccessibilityNodeInfo info = provider.findFocus(focus);
                return info == null ? null : new NodeInfoWrapper(info);
            }

            @Override
            public boolean performNodeAction(int virtualViewId, int action, Bundle arguments) {
                return provider.performAction(virtualViewId, action, arguments);
            }
        };
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.originalDelegate.onInitializeAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        // The platform delegate works on the raw AccessibilityNodeInfo, so the wrapper is
        // unwrapped here.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.originalDelegate.onPopulateAccessibilityEvent(host, event);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return this.originalDelegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    public boolean performAccessibilityAction(View host, int action, Bundle arguments) {
        return this.originalDelegate.performAccessibilityAction(host, action, arguments);
    }

    public void sendAccessibilityEvent(View host, int eventType) {
        this.originalDelegate.sendAccessibilityEvent(host, eventType);
    }

    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        this.originalDelegate.sendAccessibilityEventUnchecked(host, event);
    }
}
