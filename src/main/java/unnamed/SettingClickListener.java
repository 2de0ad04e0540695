package unnamed;

import android.content.DialogInterface;

public final class SettingClickListener implements DialogInterface.OnClickListener {
    public final BufferDialog owner;
    public final int mode;

    public SettingClickListener(BufferDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        BufferDialog owner = this.owner;
        // Mode 0 takes the slider value; other modes take owner.value. Both update the text, the
        // stored buffer size and the caption summary.
        switch (mode) {
            case 0:
                PlayerSettingFragment fragment = (PlayerSettingFragment) owner.getSettingFragment();
                int sliderValue = (int) owner.binding.slider.getValue();
                fragment.binding.bufferText.setText(String.valueOf(sliderValue));
                PlaybackSupport.setBufferSize(PlayerUtils.current(), sliderValue);
                FragmentHost.refresh();
                fragment.updateCaptionSummary();
                return;
            default:
                PlayerSettingFragment settingFragment = (PlayerSettingFragment) owner.getSettingFragment();
                int value = owner.value;
                settingFragment.binding.bufferText.setText(String.valueOf(value));
                PlaybackSupport.setBufferSize(PlayerUtils.current(), value);
                FragmentHost.refresh();
                settingFragment.updateCaptionSummary();
                return;
        }
    }
}
