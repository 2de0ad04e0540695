package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.slider.Slider;
import com.lanmo.android.lab.R;

/**
 * The buffer dialog of the player settings page: a slider of 1 to 10 for the buffer of the current
 * kernel; "default" stores value, the buffer a kernel starts with. The buttons are
 * SettingClickListener (0 the slider, 1 the default).
 */
public final class BufferDialog extends BaseDialogFragment {
    public SliderViewHolder binding;
    // The buffer a kernel starts with (PlayerUtils.getBufferFor).
    public int value = 1;

    @Override
    public final DialogBuilder createDialogBuilder() {
        View view = getLayoutInflater().inflate(R.layout.dialog_slider, null, false);
        binding = new SliderViewHolder((LinearLayoutCompat) view, view.findViewById(R.id.slider), 0);
        binding.slider.setValueFrom(1);
        binding.slider.setValueTo(10);
        binding.slider.setStepSize(1);
        binding.slider.setValue(PlayerUtils.getBuffer());
        return ThemeUtil.createBuilder(requireActivity()).setTitle(R.string.player_buffer).setView(view)
                .setPositiveButton(R.string.dialog_positive, new SettingClickListener(this, 0))
                .setNeutralButton(R.string.dialog_default, new SettingClickListener(this, 1))
                .setNegativeButton(R.string.dialog_negative, null);
    }

    @Override
    public final void onDialogReady() {
        binding.slider.requestFocus();
    }

    // The player settings page this dialog was opened from.
    public final Fragment getSettingFragment() {
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof PlayerSettingFragment) return fragment;
        }
        return null;
    }
}
