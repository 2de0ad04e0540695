/*
 * Passes a NestedScrollView's scroll-limit and scroll-progress events unchanged to a platform
 * ScrollFeedbackProvider, created once for that view at construction.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackWrapper implements ScrollFeedbackImpl {
   public final ScrollFeedbackProvider provider;

   public ScrollFeedbackWrapper(NestedScrollView view) {
      // Needs a platform that provides ScrollFeedbackProvider, and the provider stays bound to
      // this one view.
      ScrollFeedbackProvider provider = ScrollFeedbackProvider.createProvider(view);
      this.provider = provider;
   }

   @Override
   public final void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
      this.provider.onScrollLimit(inputDeviceId, source, axis, isStart);
   }

   @Override
   public final void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
      this.provider.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
   }
}
