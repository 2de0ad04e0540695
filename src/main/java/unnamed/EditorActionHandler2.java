/*
 * Editor action listener whose behaviour depends on a mode: the dialog constructor sets mode 0 and
 * the no-argument constructor sets mode 1.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import java.util.regex.Pattern;

public final class EditorActionHandler2 implements TextView.OnEditorActionListener {
    public final int mode;

    public EditorActionHandler2() {
        this.mode = 1;
    }

    public EditorActionHandler2(MpvConfigCreateDialog dialog) {
        // The dialog argument is not kept; only the mode records which constructor ran.
        this.mode = 0;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Both branches return false, so the action is never reported as consumed and the TextView
        // keeps its default handling.
        switch (this.mode) {
            case 0:
                Pattern pattern = PatternHolder.pattern;
                return false;
            default:
                return false;
        }
    }
}
