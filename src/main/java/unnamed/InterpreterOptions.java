package unnamed;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import com.lanmo.android.lab.R;

import java.util.function.LongConsumer;

/**
 * The sliders of the seek step sheet (SliderSettingsFragment): each shows a step of 5 to 60
 * seconds and hands a new step to the player in milliseconds; reset puts both back to 10 seconds.
 */
public final class InterpreterOptions {
    public static final long DEFAULT_STEP_MS = 10000L;

    public final SliderBinding binding;
    public final PlayerController controller;
    public final int mode;

    public InterpreterOptions(SliderBinding binding, PlayerController controller, int mode) {
        this.binding = binding;
        this.controller = controller;
        this.mode = mode;
    }

    public final void bindSlider(Slider slider, MaterialTextView label, long valueMs, LongConsumer consumer) {
        int labelRes = slider == binding.firstSlider ? R.string.player_seek_forward : R.string.player_seek_back;
        slider.setValueFrom(5);
        slider.setValueTo(60);
        slider.setStepSize(5);
        // A step the slider can't show starts at the nearest one.
        float seconds = Math.max(5, Math.min(60, Math.round(valueMs / 5000f) * 5));
        slider.setValue(seconds);
        label.setText(label.getContext().getString(labelRes, (int) seconds));
        slider.addOnChangeListener((view, value, fromUser) -> {
            label.setText(label.getContext().getString(labelRes, (int) value));
            if (fromUser) consumer.accept((long) value * 1000L);
        });
    }

    // Both steps back to 10 seconds.
    public final void reset() {
        new PositionConsumer(controller, 0).accept(DEFAULT_STEP_MS);
        new PositionConsumer(controller, 1).accept(DEFAULT_STEP_MS);
        ((Slider) binding.firstSlider).setValue(DEFAULT_STEP_MS / 1000f);
        ((Slider) binding.secondSlider).setValue(DEFAULT_STEP_MS / 1000f);
    }
}
