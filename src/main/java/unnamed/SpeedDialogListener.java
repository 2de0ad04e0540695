package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * The kind field picks the speed source. Kind 0 reads the slider's live value, and any other kind
 * reads the fragment's stored speed.
 */
public final class SpeedDialogListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final PlayerTuningDialog fragment;

    public SpeedDialogListener(PlayerTuningDialog speedFragment, int i) {
        this.kind = i;
        this.fragment = speedFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PlayerTuningDialog speedFragment = this.fragment;
        switch (this.kind) {
            case 0:
                float value = speedFragment.binding.slider.getValue();
                // Shows the chosen speed in the settings page's speed row and persists it under
                // "speed", so both stay in step.
                showSpeed(speedFragment, value);
                DialogUtils.saveFloat(value, "speed");
                break;
            default:
                float speed = speedFragment.speed;
                showSpeed(speedFragment, speed);
                DialogUtils.saveFloat(speed, "speed");
                break;
        }
    }

    // The player settings page that opened the dialog shows the speed in its row.
    public static void showSpeed(PlayerTuningDialog speedFragment, float speed) {
        for (Fragment page : speedFragment.getParentFragmentManager().getFragments()) {
            if (page instanceof PlayerSettingFragment) {
                PlayerSettingFragment host = (PlayerSettingFragment) page;
                host.binding.speedText.setText(host.decimalFormat.format(speed));
            }
        }
    }
}
