package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Variant 1 passes 0 to the base constructor; every other variant passes 1. Each getter switches
 * the same way.
 */
public final class CarouselSpacing extends CarouselSpacingBase {
    public final int variant;
    public final CarouselLayoutManager layoutManager;

    public CarouselSpacing(CarouselLayoutManager carouselLayoutManager, int variant) {
        super(variant == 1 ? 0 : 1, 0);
        this.variant = variant;
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final int getEndBound() {
        switch (this.variant) {
            case 0:
                return this.layoutManager.n - this.layoutManager.J();
            default:
                return this.layoutManager.n;
        }
    }

    @Override
    public final int getEndOffset() {
        switch (this.variant) {
            case 0:
                return 0;
            default:
                if (this.layoutManager.M0()) {
                    return this.layoutManager.n;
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
                return this.layoutManager.K();
        }
    }

    @Override
    public final int getStartBound() {
        switch (this.variant) {
            case 0:
                return this.layoutManager.o;
            default:
                return this.layoutManager.o - this.layoutManager.H();
        }
    }

    @Override
    public final int getStartOffset() {
        switch (this.variant) {
            case 0:
                return this.layoutManager.I();
            default:
                return 0;
        }
    }
}
