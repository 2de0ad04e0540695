/*
 * Holds a layout container and its slider under an index, exposing the container as the view root.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.slider.Slider;

public final class SliderViewHolder implements je5 {

    public final int index;
    public final LinearLayoutCompat container;
    public final Slider slider;

    public SliderViewHolder(LinearLayoutCompat container, Slider slider, int i) {
        this.index = i;
        this.container = container;
        this.slider = slider;
    }

    @Override
    public final View getRoot() {
        // Both branches return container, so the index never changes the root and the slider is
        // never returned.
        switch (this.index) {
            case 0:
                return this.container;
            default:
                return this.container;
        }
    }
}
