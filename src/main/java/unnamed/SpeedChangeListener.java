package unnamed;

import com.google.android.material.slider.Slider;

/**
 * The speed slider of the control sheet: a speed the user slides to is played and shown.
 */
public final class SpeedChangeListener implements Slider.OnChangeListener {
    public final ControlDialogFragment fragment;

    public SpeedChangeListener(ControlDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        if (!fromUser || fragment.player == null) return;
        fragment.player.setSpeed(value);
        fragment.applySpeed(value);
    }
}
