package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding of the seek step sheet (dialog_seek_step): a row with a label and a slider for the
 * forward step, one for the back step, and the button that restores both.
 */
public final class SliderBinding implements LayoutBinding {
    public final View root;
    public final View firstRow;
    public final View firstLabel;
    public final View firstSlider;
    public final View secondRow;
    public final View secondLabel;
    public final View secondSlider;
    public final View actionButton;

    public SliderBinding(View root) {
        this.root = root;
        firstRow = root.findViewById(R.id.firstRow);
        firstLabel = root.findViewById(R.id.firstLabel);
        firstSlider = root.findViewById(R.id.firstSlider);
        secondRow = root.findViewById(R.id.secondRow);
        secondLabel = root.findViewById(R.id.secondLabel);
        secondSlider = root.findViewById(R.id.secondSlider);
        actionButton = root.findViewById(R.id.actionButton);
    }

    public static SliderBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new SliderBinding(inflater.inflate(R.layout.dialog_seek_step, container, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
