package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Applies emoji spans to the text of an edit field once emoji support is ready.
 */
public final class TextProcessor {
    // loadState is EmojiCompat's; only a successful load (1) processes the text. The selection is
    // kept. A view that is gone or not attached is left alone.
    public static void process(EditText view, int loadState) {
        if (view == null || !view.isAttachedToWindow() || loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return;
        }
        Editable text = view.getEditableText();
        if (text == null) {
            return;
        }
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        EmojiCompat.get().process(text);
        if (start >= 0 && end >= 0) {
            Selection.setSelection(text, start, end);
        } else if (start >= 0) {
            Selection.setSelection(text, start);
        } else if (end >= 0) {
            Selection.setSelection(text, end);
        }
    }
}
