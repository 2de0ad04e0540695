/*
 * Adapts a Kotlin callback into a platform back-invoked callback, and registers or unregisters
 * callbacks on a dispatcher. The dispatcher and callback are passed as Object and cast at each
 * call.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackInvokedHelper {
    public static final BackInvokedHelper INSTANCE = new BackInvokedHelper();

    public final OnBackInvokedCallback createCallback(Function0<Unit> onBackInvoked) {
        return new BackCallbackAdapter(onBackInvoked, 2);
    }

    /**
     * A dispatcher or callback of the wrong type fails here with ClassCastException rather than at
     * compile time.
     */
    public final void registerCallback(Object dispatcher, int priority, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(priority, (OnBackInvokedCallback) callback);
    }

    public final void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
