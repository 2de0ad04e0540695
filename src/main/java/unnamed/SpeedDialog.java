/*
 * Lists the fixed speeds as labels made by the controller, marks the one currently playing, and
 * applies a pick to the controller, the stored setting and the history.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * The playback speeds as a choice sheet; the picked speed plays, is stored and shown.
 */
public final class SpeedDialog {
    /**
     * Label positions match these indexes, so a picked position maps straight back to a speed.
     */
    public static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f, 2.5f, 3.0f, 5.0f};
    public PlayerController controller;

    public void show(VideoActivity activity) {
        if (controller == null) return;
        String[] labels = new String[SPEEDS.length];
        int checked = -1;
        for (int i = 0; i < SPEEDS.length; i++) {
            labels[i] = controller.formatSpeed(SPEEDS[i]);
            // The speeds are compared with a 0.01 tolerance. A current speed such as 1.3 matches
            // none, leaving checked at -1 so no row is marked.
            if (Math.abs(SPEEDS[i] - controller.speed) < 0.01f) checked = i;
        }
        activity.showSingleChoiceDialog(activity.getString(com.lanmo.android.lab.R.string.video_speed), labels, checked, new PositionListener() {
            @Override
            public void onPositionChanged(int position) {
                // The value stored and put in history is read back from controller.speed after
                // setSpeed.
                controller.setSpeed(SPEEDS[position]);
                PlayerUtils.setPlaySpeed(controller.speed);
                if (activity.history != null) activity.history.setSpeed(controller.speed);
                activity.refreshControls();
            }
        }, 0);
    }
}
