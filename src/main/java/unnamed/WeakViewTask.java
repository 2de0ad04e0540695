/*
 * Reacts when EmojiCompat finishes loading by refreshing text on a view held only weakly. Kind 0
 * passes an EditText to TextProcessor, and kind 1 sets a SwitchCompat's on and off labels again. A
 * failed load refreshes the switch variant too.
 */
package unnamed;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class WeakViewTask extends EmojiCompat.InitCallback {
    public final int kind;
    /**
     * Through a weak reference the view can be collected while the callback is still pending, so
     * get may return null by the time it runs.
     */
    public final WeakReference viewRef;

    public WeakViewTask(EditText view) {
        this.kind = 0;
        this.viewRef = new WeakReference(view);
    }

    public WeakViewTask(SwitchCompat view) {
        this.kind = 1;
        this.viewRef = new WeakReference(view);
    }

    @Override
    public final void onInitialized() {
        int i = this.kind;
        Object target = this.viewRef.get();

        switch (i) {

            case 0 -> {
                EditText view = (EditText) target;
                TextProcessor.process(view, 1);
            }

            default -> {
                SwitchCompat switchCompat = (SwitchCompat) target;
                if (switchCompat != null) {
                    // Setting each label back to its current value runs the switch's setters again
                    // now that EmojiCompat is ready; a collected switch is skipped.
                    switchCompat.setTextOn(switchCompat.getTextOn());
                    switchCompat.setTextOff(switchCompat.getTextOff());
                }
            }
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        // Only the switch variant reacts to a failed load.
        if (this.kind != 1)
            return;

        // Repeats the success refresh, so the switch labels are re-set whether the load succeeded
        // or failed.
        SwitchCompat switchCompat = (SwitchCompat) this.viewRef.get();
        if (switchCompat != null) {
            switchCompat.setTextOn(switchCompat.getTextOn());
            switchCompat.setTextOff(switchCompat.getTextOff());
        }
    }
}
