/*
 * Adapts a plain Runnable to the platform back-callback API and registers or unregisters it on a
 * dispatcher found from a view. Callers keep the object returned by wrapCallback, because
 * unregisterCallback must receive that same callback object to remove it.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

/**
 * Helpers around the {@code OnBackInvokedDispatcher} API.
 */
public abstract class BackNavigationCompat {

  public static OnBackInvokedDispatcher findDispatcher(View root) {
    return root.findOnBackInvokedDispatcher();
  }

  /**
   * Wraps a {@link Runnable} into an {@link OnBackInvokedCallback} that can later be registered
   * through {@link #registerCallback(Object, Object)}.
   */
  public static OnBackInvokedCallback wrapCallback(Runnable runnable) {
    Objects.requireNonNull(runnable);
    // The second argument, 3, selects the adapter's behaviour; it is passed through unchanged.
    return new BackCallbackAdapter(runnable, 3);
  }

  /**
   * Both arguments are typed Object and cast here, so a wrong type fails at run time with
   * ClassCastException rather than at compile time. Registration always uses the overlay priority.
   */
  public static void registerCallback(Object dispatcherObj, Object callbackObj) {
    OnBackInvokedDispatcher dispatcher = (OnBackInvokedDispatcher) dispatcherObj;
    OnBackInvokedCallback callback = (OnBackInvokedCallback) callbackObj;
    dispatcher.registerOnBackInvokedCallback(
        OnBackInvokedDispatcher.PRIORITY_OVERLAY,
        callback);
  }

  public static void unregisterCallback(Object dispatcherObj, Object callbackObj) {
    OnBackInvokedDispatcher dispatcher = (OnBackInvokedDispatcher) dispatcherObj;
    OnBackInvokedCallback callback = (OnBackInvokedCallback) callbackObj;
    dispatcher.unregisterOnBackInvokedCallback(callback);
  }

}
