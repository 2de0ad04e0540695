/*
 * Scroll-change listener that calls G() on its Slider each time the view tree reports a scroll.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.google.android.material.slider.Slider;

public final class SliderScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final Slider slider;

    public SliderScrollListener(Slider slider) {
        this.slider = slider;
    }

    @Override
    public final void onScrollChanged() {
        this.slider.G();
    }
}
