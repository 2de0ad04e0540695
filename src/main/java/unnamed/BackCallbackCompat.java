/*
 * Registers and unregisters back-navigation callbacks through the platform
 * OnBackInvokedDispatcher. registerBackCallback wraps a BackAction in a BackCallbackAdapter and
 * returns it. The caller keeps that returned object and later passes it, with the same dispatcher,
 * to unregisterBackCallback.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackCompat {

  public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
    return activity.getOnBackInvokedDispatcher();
  }

  /**
   * The wrapper, not the listener, is what the dispatcher holds, so it is the object that must be
   * handed back to unregisterBackCallback; a null listener fails at once instead of at back-press
   * time.
   */
  public static OnBackInvokedCallback registerBackCallback(
      Object dispatcher,
      BackAction listener) {
    Objects.requireNonNull(listener);
    BackCallbackAdapter callbackWrapper = new BackCallbackAdapter(listener, 0);
    OnBackInvokedDispatcher backDispatcher = BackDispatchUtil.toDispatcher(dispatcher);
    // The dispatcher invokes higher priorities first, so this callback runs ahead of callbacks
    // registered at the default priority 0.
    backDispatcher.registerOnBackInvokedCallback(1000000,callbackWrapper);
    return callbackWrapper;
  }

  public static void unregisterBackCallback(Object dispatcher, Object dispatchCallback) {
    OnBackInvokedCallback callback = BackDispatchUtil.toCallback(dispatchCallback);
    BackDispatchUtil.toDispatcher(dispatcher).unregisterOnBackInvokedCallback(callback);
  }

  // Releases what the guard holds, once the guarded work ran (DeferredAction2 kind 24).
  public abstract void release();
}
