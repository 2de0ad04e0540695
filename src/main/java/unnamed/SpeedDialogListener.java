package unnamed;

import android.content.DialogInterface;

/**
 * The kind field picks the speed source. Kind 0 reads the slider's live value, and any other kind
 * reads the fragment's stored speed.
 */
public final class SpeedDialogListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final SpeedFragment fragment;

    public SpeedDialogListener(SpeedFragment speedFragment, int i) {
        this.kind = i;
        this.fragment = speedFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SpeedFragment speedFragment = this.fragment;
        switch (this.kind) {
            case 0:
                HostActivity hostActivity = (HostActivity) speedFragment.requireActivity();
                float value = speedFragment.speedState.slider.getValue();
                // Shows the chosen speed in the host's caption and persists it under "speed", so
                // both stay in step.
                hostActivity.binding.captionOptions.setText(hostActivity.decimalFormat.format(value));
                DialogUtils.saveFloat(value, "speed");
                break;
            default:
                HostActivity hostActivity2 = (HostActivity) speedFragment.requireActivity();
                float speed = speedFragment.speed;
                hostActivity2.binding.captionOptions.setText(hostActivity2.decimalFormat.format(speed));
                DialogUtils.saveFloat(speed, "speed");
                break;
        }
    }
}
