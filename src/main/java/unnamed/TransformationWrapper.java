/*
 * Wraps another TransformationMethod so a view's displayed text first goes through the delegate
 * and then through EmojiCompat, which turns emoji into emoji spans. Both steps are skipped in the
 * layout editor. The emoji step is also skipped until EmojiCompat is configured and has loaded, so
 * the delegate's result shows as it is. Focus changes go only to the delegate.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Applies delegate first, then turns emoji in the result into emoji spans once EmojiCompat has
 * loaded.
 */
public final class TransformationWrapper implements TransformationMethod {
    /**
     * May be null; then only the emoji step runs on the source text.
     */
    public final TransformationMethod delegate;

    public TransformationWrapper(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        if (view.isInEditMode()) {
            return source;
        }
        if (this.delegate != null) {
            source = this.delegate.getTransformation(source, view);
        }
        // The || short-circuits, so EmojiCompat.get(), which throws before configuration, is only
        // reached once isConfigured() is true.
        if (source == null || !EmojiCompat.isConfigured()
                || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return source;
        }
        return EmojiCompat.get().process(source);
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (this.delegate != null) {
            this.delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
