package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.slider.Slider;
import com.lanmo.android.lab.R;

/**
 * The speed of a long press on the player (2 to 5 times, "speed"), picked on a slider from the
 * player settings page; the page's speed row shows the stored speed.
 */
public final class PlayerTuningDialog extends BaseDialogFragment {
    public SliderViewHolder binding;
    // The speed stored when the dialog opened.
    public float speed;

    @Override
    public final DialogBuilder createDialogBuilder() {
        View view = getLayoutInflater().inflate(R.layout.dialog_slider, null, false);
        binding = new SliderViewHolder((LinearLayoutCompat) view, view.findViewById(R.id.slider), 0);
        Slider slider = binding.slider;
        slider.setValueFrom(2);
        slider.setValueTo(5);
        slider.setStepSize(0.5f);
        // The slider only takes values on its steps.
        speed = PlayerUtils.getSpeed();
        slider.setValue(Math.round(speed * 2) / 2f);
        return ThemeUtil.createBuilder(requireActivity()).setTitle(R.string.player_speed).setView(view)
                .setPositiveButton(R.string.dialog_positive, new SpeedDialogListener(this, 0))
                .setNegativeButton(R.string.dialog_negative, null);
    }

    @Override
    public final void onDialogReady() {
        binding.slider.requestFocus();
    }
}
