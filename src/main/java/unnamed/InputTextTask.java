/*
 * Runnable that shows the soft keyboard for one TextInputEditText. The switch on actionId has
 * three branches, and every branch does the same work, so the id does not change the outcome.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public final class InputTextTask implements Runnable {
    public final int actionId;
    public final TextInputEditText input;

    public InputTextTask(int actionId, TextInputEditText input) {
        this.actionId = actionId;
        this.input = input;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        TextInputEditText input = this.input;
        // Cases 0 and 1 and the default branch are identical. Each reads VideoActivity.items and
        // then calls PatternHolder.showKeyboard on the stored input.
        switch (actionId) {
            case 0:
                {
                    List videos = VideoActivity.items;
                    PatternHolder.showKeyboard(input);
                    return;
                }
            case 1:
                {
                    List videos = VideoActivity.items;
                    PatternHolder.showKeyboard(input);
                    return;
                }
            default:
                {
                    List videos = VideoActivity.items;
                    PatternHolder.showKeyboard(input);
                    return;
                }
        }
    }
}
