package unnamed;

import android.view.WindowInsets;

/**
 * Adds the gesture and tappable-element insets. Each is converted from the platform insets on
 * first request and cached.
 */
public class InsetsImplApi29 extends InsetsImplApi28
{
    public Insets2 systemGestureInsets;
    public Insets2 mandatoryGestureInsets;
    public Insets2 tappableInsets;
    
    public InsetsImplApi29(final InsetsCompat insetsCompat, final WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
        this.systemGestureInsets = null;
        this.mandatoryGestureInsets = null;
        this.tappableInsets = null;
    }
    
    @Override
    public InsetsCompat inset(final int left, final int top, final int right, final int bottom) {
        // The new platform insets are wrapped with no view.
        return InsetsCompat.wrap(this.platformInsets.inset(left, top, right, bottom), null);
    }
    
    @Override
    public Insets2 getMandatorySystemGestureInsets() {
        if (this.mandatoryGestureInsets == null) {
            // null means not yet computed, so the conversion runs at most once per non-null
            // result.
            this.mandatoryGestureInsets = Insets2.toCompatInsets(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatoryGestureInsets;
    }
    
    @Override
    public Insets2 getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = Insets2.toCompatInsets(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }
    
    @Override
    public Insets2 getTappableElementInsets() {
        if (this.tappableInsets == null) {
            this.tappableInsets = Insets2.toCompatInsets(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableInsets;
    }
    
    /**
     * Stable insets are not stored at this level.
     */
    @Override
    public void setStableInsets(final Insets2 insets2) {
    }
}
