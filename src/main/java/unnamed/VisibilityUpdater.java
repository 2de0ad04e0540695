/*
 * Runnable that changes the visibility of a device picker's list in one of three ways, chosen by
 * mode.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class VisibilityUpdater implements Runnable {
   public final int mode;
   public final DevicePickerFragment owner;

   public VisibilityUpdater(DevicePickerFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      DevicePickerFragment owner = this.owner;
      switch(mode) {
      // Mode 0 hides the list (View.GONE), then resets the lifecycle helper and refreshes the
      // device search, but only while binding exists.
      case 0:
         if (owner.binding != null) {
            ((RecyclerView)owner.binding.recyclerView).setVisibility(8);
            owner.lifecycleHelper.reset();
            owner.deviceSearch.refresh();
         }
         break;
      // Mode 1 shows the list (View.VISIBLE) when binding exists.
      case 1:
         if (owner.binding != null) {
            ((RecyclerView)owner.binding.recyclerView).setVisibility(0);
         }
         break;
      default:
         // This branch reads binding without a null check, so binding must be set when it runs. It
         // shows the list only if the adapter has items.
         RecyclerView list = (RecyclerView)owner.binding.recyclerView;
         int visibility;
         if (owner.deviceAdapter.getItemCount() == 0) {
            visibility = 8;
         } else {
            visibility = 0;
         }

         list.setVisibility(visibility);
      }

   }
}
