/*
 * Seek listener that reacts only to user-driven changes. It boxes the value to Float, passes it to
 * the consumer, shows the formatter's text for it in the label, then asks the presenter to update,
 * in that order.
 */
package unnamed;

import android.widget.TextView;

import java.util.function.Consumer;
import java.util.function.Function;

public final class SeekLabelListener implements SeekListener {
   public final ApkPushPresenter owner;
   public final Consumer listener;
   public final TextView label;
   public final Function formatter;

   public SeekLabelListener(ApkPushPresenter owner, Consumer listener, TextView label, Function formatter) {
      this.owner = owner;
      this.listener = listener;
      this.label = label;
      this.formatter = formatter;
   }

   @Override
   public final void onValueChanged(float value, boolean fromUser) {
      // Changes set from code are ignored, so they reach neither the consumer, the label nor the
      // presenter.
      if (fromUser) {
         Float boxed = value;
         this.listener.accept(boxed);
         boxed = value;
         this.label.setText((CharSequence)this.formatter.apply(boxed));
         this.owner.update();
      }
   }
}
