/*
 * Exposes a NodeManager to Android accessibility as an AccessibilityNodeProvider. Node creation,
 * focus lookup and actions are forwarded to the delegate. For lookups, the AccessibilityNodeInfo
 * held in the returned wrapper is handed back, or null when the delegate finds no node. Text
 * search is not delegated and always returns null.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityProviderAdapter extends AccessibilityNodeProvider {
	public final NodeManager delegate;

	public AccessibilityProviderAdapter(NodeManager nodeProvider) {
		this.delegate = nodeProvider;
	}

	@Override
	public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
		NodeInfoWrapper nodeInfo = delegate.findNode(virtualViewId);
		if (nodeInfo == null) return null; else
			return nodeInfo.info;
	}

	@Override
	public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
		return null;
	}

	@Override
	public final AccessibilityNodeInfo findFocus(int focus) {
		NodeInfoWrapper focusNode = delegate.findFocusNode(focus);
		if (focusNode == null) return null; else
			return focusNode.info;
	}

	@Override
	public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
		// The result is whatever the delegate reports; no action is handled in this class.
		return delegate.performNodeAction(virtualViewId, action, arguments);
	}
}
