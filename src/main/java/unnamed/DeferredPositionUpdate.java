/*
 * Applies a frame range to the drawable's animator, putting a fresh copy of itself back on the
 * drawable's lazy task list while no composition has been set.
 */
package unnamed;

public final class DeferredPositionUpdate implements Runnable {
   public final LottieDrawable owner;
   public final int row;
   public final int column;

   public DeferredPositionUpdate(LottieDrawable renderContext, int position, int size) {
      this.owner = renderContext;
      this.row = position;
      this.column = size;
   }

   @Override
   public final void run() {
      LottieDrawable owner = this.owner;
      // Without a composition yet, the update is queued to run again later.
      if (owner.composition == null) {
         owner.lazyCompositionTasks.add(new DeferredPositionUpdate(owner, this.row, this.column));
      } else {
         // The upper bound gets 0.99 added, so row 10 and column 20 give the animator a range of
         // 10 to 20.99.
         owner.animator.setMinAndMaxFrames(this.row, this.column + 0.99F);
      }
   }
}
