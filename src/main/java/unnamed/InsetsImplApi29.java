/*
 * Android Q level window-insets implementation that adds gesture and tappable-element insets on
 * top of the API 28 version. Each getter converts the platform value into an androidx Insets on
 * first use and keeps it in a field, so later calls return the same object. inset builds a fresh
 * compat wrapper around the platform's inset result.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class InsetsImplApi29 extends InsetsImplApi28
{
    /**
     * Lazily filled caches, null until the matching getter first runs; they belong to this
     * instance and are never refreshed from the platform insets.
     */
    public Insets systemGestureInsets;
    public Insets mandatoryGestureInsets;
    public Insets tappableInsets;
    
    public InsetsImplApi29(final InsetsCompat insetsCompat, final WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
        this.systemGestureInsets = null;
        this.mandatoryGestureInsets = null;
        this.tappableInsets = null;
    }
    
    @Override
    public InsetsCompat inset(final int left, final int top, final int right, final int bottom) {
        // The platform shrinks its own WindowInsets; the new compat object is created with no view
        // attached.
        return InsetsCompat.toInsetsCompat(this.platformInsets.inset(left, top, right, bottom), null);
    }
    
    @Override
    public Insets getMandatorySystemGestureInsets() {
        if (this.mandatoryGestureInsets == null) {
            // Converted only once; repeated calls reuse the cached Insets.
            this.mandatoryGestureInsets = Insets.toCompatInsets(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatoryGestureInsets;
    }
    
    @Override
    public Insets getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = Insets.toCompatInsets(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }
    
    @Override
    public Insets getTappableElementInsets() {
        if (this.tappableInsets == null) {
            this.tappableInsets = Insets.toCompatInsets(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableInsets;
    }
    
    @Override
    public void setStableInsets(final Insets insets2) {
    }
}
