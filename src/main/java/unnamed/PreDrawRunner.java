/*
 * Runs an action once, at the next pre-draw of a view, then removes both of its listeners; if the
 * view detaches first, the listeners are removed and the action never runs. The stored observer is
 * refreshed on attach, since the view may then report a different ViewTreeObserver.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawRunner implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
   public final View view;
   public ViewTreeObserver observer;
   public final Runnable action;

   public PreDrawRunner(View view, Runnable action) {
      this.view = view;
      this.observer = view.getViewTreeObserver();
      this.action = action;
   }

   public static void runOnPreDraw(View view, Runnable action) {
      if(view != null) {
         PreDrawRunner runner = new PreDrawRunner(view, action);
         view.getViewTreeObserver().addOnPreDrawListener(runner);
         view.addOnAttachStateChangeListener(runner);
         return;
      }

      ErrorReporter2.throwNullPointer("view == null");
   }

   @Override
   public final boolean onPreDraw() {
      boolean alive = this.observer.isAlive();
      View view = this.view;
      if(alive) {
         // Calling remove on a dead ViewTreeObserver throws IllegalStateException, so a dead
         // stored observer is skipped in favour of the view's current one.
         this.observer.removeOnPreDrawListener(this);
      } else {
         view.getViewTreeObserver().removeOnPreDrawListener(this);
      }

      view.removeOnAttachStateChangeListener(this);
      this.action.run();
      // Returning true lets the current frame go on to draw.
      return true;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
      this.observer = view.getViewTreeObserver();
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      boolean alive = this.observer.isAlive();
      View target = this.view;
      if(alive) {
         this.observer.removeOnPreDrawListener(this);
      } else {
         target.getViewTreeObserver().removeOnPreDrawListener(this);
      }

      target.removeOnAttachStateChangeListener(this);
   }
}
