/*
 * Click listener for a push-play dialog: action 0 dismisses the dialog through
 * dismissInternal(false, false), and any other action value submits the push.
 */
package unnamed;

import android.view.View;

public final class ClickAction2 implements View.OnClickListener {
   public final int action;
   public final PushPlayDialog dialog;

   public ClickAction2(PushPlayDialog dialog, int action) {
      this.action = action;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         this.dialog.dismissInternal(false, false);
         break;
      default:
         this.dialog.submitPush();
      }

   }
}
