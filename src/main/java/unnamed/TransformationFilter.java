package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Input filter that turns emoji in typed or pasted text into emoji spans once EmojiCompat has
 * loaded; until then text passes unchanged.
 */
public final class TransformationFilter implements InputFilter {
    public final TextView textView;

    public TransformationFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (this.textView.isInEditMode() || !EmojiCompat.isConfigured()
                || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return source;
        }
        // Setting the whole text again with the view's own text needs no processing.
        if (dend == 0 && dstart == 0 && dest.length() == 0 && source == this.textView.getText()) {
            return source;
        }
        if (source == null) {
            return null;
        }
        CharSequence text = start == 0 && end == source.length() ? source : source.subSequence(start, end);
        return EmojiCompat.get().process(text, 0, text.length());
    }
}
