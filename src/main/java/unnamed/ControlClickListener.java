/*
 * Each click resolves the VideoActivity that hosts the sheet and its video-control binding, acts
 * on the action number, and then refreshes the whole sheet. Most cases run a
 * VideoControlClickListener with the matching button of the video controls as the clicked view, so
 * the sheet and the controls share one code path. Cases that dismiss the sheet or redraw it
 * themselves return early and skip the refresh.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.View;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * The buttons of the control sheet (dialog_control). Most do what the same button of the video
 * controls does; the sheet then shows the new state. action: 0 decode, 1 codec list, 2 diagnostics,
 * 3 LUT panel, 4 immersive audio, 5 ending, 6 opening, 7 speed preset, 8 scale, 9 reset, 10-12
 * subtitle, audio and video tracks, 13 and 15 episode columns, 14 sleep timer, 16 compact titles,
 * 17 title track, 18 kernel, 19 danmaku, 20 repeat.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final ControlDialogFragment fragment;
    public final int action;

    public ControlClickListener(ControlDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws if the sheet is detached, and the cast expects the sheet to be
        // shown over a VideoActivity.
        VideoActivity activity = (VideoActivity) fragment.requireActivity();
        ControlBinding control = activity.binding.control.binding;
        // Cases ending in return (3, 10-12, 13, 15, 14, 16, 17) skip refreshAll at the end.
        switch (action) {
            case 0:
                new VideoControlClickListener(activity, 21).onClick(control.decode);
                break;
            case 1:
                VideoContentDialog codecs = new VideoContentDialog();
                codecs.title = describeCodecs();
                codecs.show(activity.getSupportFragmentManager(), null);
                break;
            case 2:
                new VideoControlClickListener(activity, 23).onClick(view);
                break;
            case 3:
                fragment.dismiss();
                activity.binding.lutPanel.setShown(true);
                return;
            case 4:
                // Writes the opposite of the stored value, then reads it back to mark the button.
                Prefs.put(!PlayerUtils.isImmersiveAudioMode(), "immersive_audio_mode");
                fragment.binding.immersiveAudio.setSelected(PlayerUtils.isImmersiveAudioMode());
                break;
            case 5:
                new VideoControlClickListener(activity, 24).onClick(control.ending);
                // The text is copied after the delegate has updated the controls' button, so both
                // show the same mark.
                fragment.binding.ending.setText(control.ending.getText());
                break;
            case 6:
                new VideoControlClickListener(activity, 26).onClick(control.opening);
                fragment.binding.opening.setText(control.opening.getText());
                break;
            case 7:
                // The preset's tag holds the rate as text: "1.25" gives 1.25f. A tag that is not a
                // number makes parseFloat throw.
                float speed = Float.parseFloat(view.getTag().toString());
                fragment.player.setSpeed(speed);
                fragment.applySpeed(speed);
                break;
            case 8:
                // The scale index is the position of the clicked view in scaleViews; a view not in
                // that list gives -1.
                activity.setScale(fragment.scaleViews.indexOf(view));
                for (android.widget.TextView item : fragment.scaleViews) item.setSelected(item == view);
                break;
            case 9:
                new VideoControlClickListener(activity, 15).onClick(control.reset);
                break;
            case 10:
            case 11:
            case 12:
                fragment.showOptionDialog(view);
                return;
            case 13:
            case 15:
                // 13 stores one column and 15 stores two, then the episode list and the sheet are
                // redrawn.
                Prefs.put(action == 13 ? 1 : 2, "episode_column");
                activity.refreshEpisodes(false);
                fragment.updateRenderMode();
                return;
            case 14:
                fragment.dismiss();
                activity.showSleepTimerMenu();
                return;
            case 16:
                new VideoControlClickListener(activity, 11).onClick(view);
                fragment.updateRenderMode();
                return;
            case 17:
                fragment.dismiss();
                new VideoControlClickListener(activity, 16).onClick(control.title);
                return;
            case 18:
                new VideoControlClickListener(activity, 17).onClick(control.player);
                break;
            case 19:
                new VideoControlClickListener(activity, 8).onClick(activity.binding.control.danmaku);
                break;
            // Action 20, and any number without its own case, toggles repeat: selected gives
            // REPEAT_MODE_ONE, otherwise REPEAT_MODE_OFF, shown on both buttons.
            default:
                boolean repeat = !control.repeat.isSelected();
                control.repeat.setSelected(repeat);
                fragment.player.setRepeatMode(repeat ? androidx.media3.common.Player.REPEAT_MODE_ONE : androidx.media3.common.Player.REPEAT_MODE_OFF);
                fragment.binding.repeat.setSelected(repeat);
                break;
        }
        fragment.refreshAll();
    }

    // The video decoders of the device with their hardware flag.
    public static String describeCodecs() {
        StringBuilder text = new StringBuilder();
        // REGULAR_CODECS lists the codecs usable for normal playback; encoders and non-video types
        // are skipped.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if (!type.startsWith("video/")) continue;
                text.append(type).append("  ").append(info.getName()).append('\n');
            }
        }
        // One line per supported video type, "type  name"; trim drops the last newline, and a
        // device with no video decoder gives "".
        return text.toString().trim();
    }
}
