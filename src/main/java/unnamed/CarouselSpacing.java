/*
 * Reports the bounds and offsets a carousel layout needs, read from the wrapped
 * CarouselLayoutManager on every call so they follow size and padding changes. Variant 0 takes one
 * set of sides and padding, and every other variant takes another.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSpacing extends CarouselSpacingBase {
    public final int variant;
    public final CarouselLayoutManager layoutManager;

    public CarouselSpacing(CarouselLayoutManager carouselLayoutManager, int variant) {
        // The first base argument is 0 only for variant 1 and 1 for every other variant, including
        // 0. The second is always 0.
        super(variant == 1 ? 0 : 1, 0);
        this.variant = variant;
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final int getEndBound() {
        switch (this.variant) {
            case 0:
                // Variant 0 takes off the right padding: a width of 1080 with padding 40 gives
                // 1040. Other variants use the full width.
                return this.layoutManager.getWidth() - this.layoutManager.getPaddingRight();
            default:
                return this.layoutManager.getWidth();
        }
    }

    @Override
    public final int getEndOffset() {
        switch (this.variant) {
            case 0:
                return 0;
            default:
                // Only variants other than 0 look at layout direction. Right-to-left returns the
                // full width, and left-to-right returns 0.
                if (this.layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    return this.layoutManager.getWidth();
                } else {
                    return 0;
                }
        }
    }

    @Override
    public final int getSpanOffset() {
        switch (this.variant) {
            case 0:
                return 0;
            default:
                return this.layoutManager.getPaddingTop();
        }
    }

    @Override
    public final int getStartBound() {
        switch (this.variant) {
            case 0:
                // Variant 0 uses the full height. Other variants take off the bottom padding: 1920
                // with padding 60 gives 1860.
                return this.layoutManager.getHeight();
            default:
                return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getStartOffset() {
        switch (this.variant) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return 0;
        }
    }
}
