/*
 * Handles clicks on the video screen's controls: one class serves every button, and the action
 * code fixed at construction picks the branch of onClick run against the shared VideoActivity.
 * Most branches forward to an activity method. Others flip a stored preference and bring the icon
 * or player in line, open dialogs, cycle zoom or speed, switch decoding, or mark opening and
 * ending points inside time windows. Unknown codes fall back to going back.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoControlClickListener implements View.OnClickListener {
    public final int action;
    public final VideoActivity activity;

    public VideoControlClickListener(VideoActivity videoActivity, int action) {
        this.action = action;
        this.activity = videoActivity;
    }

    /**
     * Only the action code selects the branch; the clicked view itself is read only by code 9.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoActivity videoActivity = this.activity;
        switch (this.action) {
            case 0:
                videoActivity.onBack();
                return;
            // Codes 1 and 20 run the same action, as do codes 2 and 19.
            case 1:
                videoActivity.enterFullscreen(true);
                return;
            case 2:
                videoActivity.exitFullscreen();
                return;
            case 3:
                // Without a current flag nothing happens. The dialog is shown only while the
                // activity is alive and its state is not yet saved, because a fragment transaction
                // after state saving throws IllegalStateException.
                Flag flag = videoActivity.getCurrentFlag();
                if (flag != null) {
                    videoActivity.scrollToFlag(flag);
                    DetailDialog danmakuDialog = new DetailDialog();
                    danmakuDialog.reverse = videoActivity.history.isRevSort();
                    danmakuDialog.episodes = flag.getEpisodes();
                    if (!videoActivity.isFinishing() && !videoActivity.isDestroyed() && !videoActivity.getSupportFragmentManager().isStateSaved()) {
                        // Only one DetailDialog at a time: if one is already listed, this press
                        // does nothing.
                        Iterator it = videoActivity.getSupportFragmentManager().getFragments().iterator();
                        while (it.hasNext()) {
                            if (it.next() instanceof DetailDialog) {
                                return;
                            }
                        }
                        danmakuDialog.show(videoActivity.getSupportFragmentManager(), null);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                videoActivity.onNext();
                return;
            case 5:
                videoActivity.onPrev();
                return;
            case 6:
                videoActivity.restartHideTimer();
                // The orientation is chosen after setPortrait, so it follows the new value: 12
                // when now portrait, 6 otherwise.
                videoActivity.setPortrait(!videoActivity.portrait);
                videoActivity.setRequestedOrientation(videoActivity.portrait ? 12 : 6);
                return;
            case 7:
                if (videoActivity.locked) {
                    videoActivity.unlock();
                } else {
                    videoActivity.lock();
                }
                // The icon is refreshed after either branch so it matches the new lock state.
                videoActivity.updateLockIcon();
                return;
            case 8:
                // Stores the inverse of the current danmaku setting, then reads it back for both
                // the icon and the player, so both follow whatever was stored.
                DialogUtils.put(!PlaybackUtils2.isDanmakuShowEnabled(), "danmaku_show");
                ((AppCompatImageView) videoActivity.binding.control.danmaku).setImageResource(PlaybackUtils2.isDanmakuShowEnabled() ? R.drawable.ic_control_danmaku_on : R.drawable.ic_control_danmaku_off);
                videoActivity.service.player.setDanmakuVisible(PlaybackUtils2.isDanmakuShowEnabled());
                return;
            case 9:
                TrackDialog episodeDialog = new TrackDialog();
                // The view's tag must hold an integer: a missing tag throws NullPointerException
                // and non-numeric text throws NumberFormatException.
                episodeDialog.type = Integer.parseInt(view.getTag().toString());
                episodeDialog.controller = videoActivity.service.player;
                episodeDialog.show(videoActivity);
                videoActivity.hideControls();
                return;
            case 10:
                int scaleIndex = videoActivity.getScaleIndex();
                String[] scales = DisplayUtil.getStringArray(R.array.select_scale);
                // A zoomed view is only reset; at scale 1 the scale index advances and wraps, e.g.
                // with 4 entries index 1 goes to 2 and index 3 goes to 0.
                if (videoActivity.zoom.scale != 1.0f) {
                    videoActivity.zoom.reset();
                } else {
                    videoActivity.setScale(scaleIndex != scales.length - 1 ? scaleIndex + 1 : 0);
                }
                videoActivity.restartHideTimer();
                return;
            case 11:
                // Uses the same flip-and-read-back pattern as the danmaku toggle, then redraws the
                // episode list.
                DialogUtils.put(!EpisodeSetting.isCompactTitle(), "compact_episode_title");
                videoActivity.binding.episodeTitle.setSelected(EpisodeSetting.isCompactTitle());
                videoActivity.refreshEpisodes();
                return;
            case 12:
                videoActivity.onKeep();
                return;
            case 13:
                videoActivity.showSettings(0);
                return;
            // stepSpeed() supplies the label text; the speed it leaves on the controller is then
            // saved both as the default and in the history.
            case 14:
                ((MaterialTextView) ((ControlBinding) videoActivity.binding.control.binding).speed).setText(videoActivity.service.player.stepSpeed());
                PlayerUtils.setPlaySpeed(videoActivity.service.player.speed);
                videoActivity.history.setSpeed(videoActivity.service.player.speed);
                videoActivity.restartHideTimer();
                return;
            case 15:
                // With the reset preference at 1, the stored position becomes -9223372036854775807
                // (Long.MIN_VALUE + 1); a loaded player restarts and an empty one refreshes. Any
                // other value only refreshes and keeps the position.
                if (DialogUtils.getInt("reset", 0) == 1) {
                    videoActivity.history.setPosition(-9223372036854775807L);
                    if (videoActivity.service.player.isEmpty()) {
                        videoActivity.onRefresh();
                    } else {
                        videoActivity.service.player.restart();
                    }
                } else {
                    videoActivity.onRefresh();
                }
                return;
            case 16:
                TrackDialog trackDialog = new TrackDialog();
                trackDialog.controller = videoActivity.service.player;
                trackDialog.show(videoActivity);
                videoActivity.hideControls();
                return;
            case 17:
                if (!videoActivity.kernelLocked) {
                    // Ignored while the kernel is locked; the current player type is clamped to an
                    // index into the kernel list, which is preselected in the single-choice dialog
                    // and handed to the listener.
                    int kernel = videoActivity.service.player.playerType;
                    PlayerCallback callback = new PlayerCallback(videoActivity, 0);
                    int kernelIndex = PlayerUtils.clampPlayerType(kernel);
                    String[] kernels = videoActivity.getResources().getStringArray(R.array.select_player_kernel);
                    SelectListener listener = new SelectListener(kernelIndex, callback, 9);
                    ChoiceDialog.showSingleChoice(videoActivity.getSupportFragmentManager(), videoActivity.getString(R.string.player_kernel), kernels, kernelIndex, false, listener);
                }
                return;
            case 18:
                videoActivity.onPlay();
                return;
            case 19:
                videoActivity.exitFullscreen();
                return;
            case 20:
                videoActivity.enterFullscreen(true);
                return;
            case 21:
                // Ignored while a switch is in progress. With both a flag and an episode, the
                // position, speed, auto flag, key, flag name, URL and a captured state are taken
                // before switchingDecode is set. The label uses index 1 unless the decoder is
                // hard, and the refresh runs through TaskExecutor. Otherwise the decoder is
                // toggled in place and the player restarted.
                if (!videoActivity.switchingDecode) {
                    if (videoActivity.getCurrentFlag() != null && videoActivity.getCurrentEpisode() != null) {
                        long currentPosition = videoActivity.service.player.player.getCurrentPosition();
                        PlayerController playerController = videoActivity.service.player;
                        float speed = playerController.speed;
                        boolean auto = playerController.decode.isAuto();
                        String key = videoActivity.getKey();
                        String flagName = videoActivity.getCurrentFlag().getFlag();
                        String url = videoActivity.getCurrentEpisode().getUrl();
                        PlaySpec state = videoActivity.captureState();
                        videoActivity.switchingDecode = true;
                        int decodeIndex = !videoActivity.service.player.decode.isHard() ? 1 : 0;
                        ((MaterialTextView) ((ControlBinding) videoActivity.binding.control.binding).decode).setText(DisplayUtil.getStringArray(R.array.select_decode)[decodeIndex]);
                        videoActivity.showProgress(true);
                        videoActivity.refreshState.pending = null;
                        SpiderDebug.log("video-flow", "switch decode refresh start key=%s flag=%s episode=%s", new Object[]{key, flagName, url});
                        TaskExecutor.execute(new DecodeRefreshTask(videoActivity, key, flagName, url, currentPosition, speed, auto, state));
                        return;
                    } else {
                        videoActivity.refreshState.pending = null;
                        videoActivity.stopTimers();
                        videoActivity.service.player.toggleDecode();
                        videoActivity.restartHideTimer();
                        videoActivity.startPlayer();
                        return;
                    }
                }
                return;
            case 22:
                // Playback resumes only when checkRetry() returns false.
                if (!videoActivity.checkRetry()) {
                    videoActivity.onPlay();
                    return;
                }
                return;
            case 23:
                OsdController osdController = videoActivity.osd;
                if (osdController != null) {
                    // z is the old value and the stored preference is its inverse. The live flag
                    // can only turn on where diagnostics are supported: an old false on an
                    // unsupported device stores true but keeps the flag false, so nothing else
                    // changes. Turning off clears diagnostics, and a visible overlay is redrawn.
                    // Without an OSD the click does nothing, not even hiding the controls.
                    boolean z = osdController.diagnostics;
                    DialogUtils.put(true ^ z, "player_osd_diagnostics");
                    OsdController osdController2 = videoActivity.osd;
                    // diagnostics can only be turned on where they are supported
                    boolean enabled = false;
                    if (!z) {
                        osdController2.getClass();
                        if (PlayerUtils.supportsDiagnostics()) {
                            enabled = true;
                        }
                    }
                    if (osdController2.diagnostics != enabled) {
                        osdController2.diagnostics = enabled;
                        if (!enabled) {
                            osdController2.clearDiagnostics();
                        }
                        if (osdController2.visible) {
                            osdController2.refresh();
                        }
                    }
                    videoActivity.hideControls();
                    return;
                }
                return;
            case 24:
                long position = videoActivity.service.player.player.getCurrentPosition();
                long duration = videoActivity.service.player.player.getDuration();
                videoActivity.service.player.getClass();
                // For example, a 20-minute item (1,200,000 ms) allows 6 minutes: at 16 minutes
                // 240,000 ms remain and setEnding(240000) runs, while at 10 minutes nothing is
                // marked. The hide timer restarts either way.
                if (position > 0 && duration > 0) {
                    long remaining = duration - position;
                    // the ending may only be marked within the last 3, 6 or 10 minutes, depending on the length
                    if (remaining <= (duration < 900000 ? 180000L : duration < 1800000 ? 360000L : 600000L)) {
                        videoActivity.setEnding(remaining);
                    }
                }
                videoActivity.restartHideTimer();
                return;
            case 25:
                videoActivity.onCast();
                return;
            case 26:
                // Uses the same windows as the ending: a 10-minute item (600,000 ms) allows 3
                // minutes, so at 2 minutes setOpening(120000) runs and at 4 minutes nothing is
                // marked.
                long current = videoActivity.service.player.player.getCurrentPosition();
                long total = videoActivity.service.player.player.getDuration();
                videoActivity.service.player.getClass();
                // the opening may only be marked within the first 3, 6 or 10 minutes, depending on the length
                if (current > 0 && total > 0 && current <= (total < 900000 ? 180000L : total < 1800000 ? 360000L : 600000L)) {
                    videoActivity.setOpening(current);
                }
                videoActivity.restartHideTimer();
                return;
            case 27:
                SpeedDialog speedDialog = new SpeedDialog();
                speedDialog.controller = videoActivity.service.player;
                speedDialog.show(videoActivity);
                videoActivity.hideControls();
                return;
            case 28:
                videoActivity.scrollToFlag(videoActivity.getCurrentFlag());
                DetailDialog detailDialog = new DetailDialog();
                // The adapter's items are cast to ArrayList to become the dialog's flag list; as
                // with code 3, an already open DetailDialog stops a second one from being shown.
                detailDialog.flags = (ArrayList) videoActivity.flagAdapter.items;
                detailDialog.reverse = videoActivity.history.isRevSort();
                Iterator dialogs = videoActivity.getSupportFragmentManager().getFragments().iterator();
                while (dialogs.hasNext()) {
                    if (dialogs.next() instanceof DetailDialog) {
                        return;
                    }
                }
                detailDialog.show(videoActivity.getSupportFragmentManager(), null);
                return;
            // Codes outside 0–28 go back, like code 0.
            default:
                videoActivity.onBack();
                return;
        }
    }
}
