package unnamed;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Told when a text appearance's font has loaded or failed to load. Either way the helper's
 * measurement is stale and its view measures again.
 */
public final class TextAppearanceCallback extends TextAppearanceFontCallback {
    public final TextAppearanceHelper helper;
    public final int kind;

    public TextAppearanceCallback(TextAppearanceHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // A font found while applying the appearance is already part of that update.
        if (fontResolvedSynchronously) {
            return;
        }
        this.helper.dirty = true;
        StatefulView view = this.helper.viewRef.get();
        if (view != null) {
            view.invalidateMeasure();
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.helper.dirty = true;
        StatefulView view = this.helper.viewRef.get();
        if (view != null) {
            view.invalidateMeasure();
        }
    }
}
