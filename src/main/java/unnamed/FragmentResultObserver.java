/*
 * Hands a pending fragment result stored under the key "result" to the restorer each time the
 * observed lifecycle starts, and unregisters itself on destruction.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.Map;

public final class FragmentResultObserver implements LifecycleStateObserver {
   public final FragmentManager fragmentManager;
   public final StateRestorer restorer;
   public final Context2 lifecycle;

   public FragmentResultObserver(FragmentManager fragmentManager, StateRestorer restorer, Context2 lifecycle) {
      this.fragmentManager = fragmentManager;
      this.restorer = restorer;
      this.lifecycle = lifecycle;
   }

   @Override
   public final void onStateChanged(LifecycleHost source, LifecycleEvent event) {
      FragmentManager fragmentManager = this.fragmentManager;
      Map results = fragmentManager.results;
      if(event == LifecycleEvent.ON_START) {
         Bundle bundle = (Bundle)results.get("result");
         if(bundle != null) {
            this.restorer.restoreState(bundle);
            // The bundle is removed after it is restored, so each stored result is delivered once;
            // a later ON_START with no new bundle does nothing.
            results.remove("result");
            if(FragmentManager.isLoggingEnabled(2)) {
               Log.v("FragmentManager", "Clearing fragment result with key result");
            }
         }
      }

      if(event == LifecycleEvent.ON_DESTROY) {
         // Both this observer and the listener entry under the same key are dropped, so this
         // observer stops getting events and the key has no listener left.
         this.lifecycle.removeObserver(this);
         fragmentManager.resultListeners.remove("result");
      }

   }
}
