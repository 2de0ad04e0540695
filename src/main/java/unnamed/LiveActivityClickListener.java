/*
 * Handles clicks on a LiveActivity's controls. The action id fixed at construction selects one
 * branch of a single switch. A branch may toggle a stored preference and mirror it on a control
 * button, open a dialog, drive the player held by the activity's service, or move between
 * fullscreen, embedded and orientation states. Preference toggles read the stored flag, write its
 * negation, then read it again to set the button's selected state, so the view follows what Prefs
 * holds. Several dialog branches also hide the control and info overlays after showing the dialog.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.media3.common.Player;

import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.Iterator;

public final class LiveActivityClickListener implements View.OnClickListener {
    /**
     * Ids 0 through 22 have their own cases. Any other value falls to the default branch, which
     * toggles the "across" preference.
     */
    public final int actionId;
    public final LiveActivity activity;

    public LiveActivityClickListener(LiveActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        // Orientation argument passed to applyOrientation when LiveActivity.isLandscapeMode() is
        // false. When that check is true, 11 is passed instead.
        int exitMode = 12;
        // Index the scale setting wraps back to after its last entry.
        int firstIndex = 0;
        LiveActivity activity = this.activity;
        switch (actionId) {
            case 0:
                {
                    int ignored = LiveActivity.instanceCount;
                    activity.resetHideTimer();
                    // Prefs.put takes the value first and the key second. "change" defaults to
                    // true, so the first click on fresh preferences stores false and deselects
                    // iconC.
                    Prefs.put(!Prefs.getBoolean("change", true), "change");
                    ((MaterialTextView) ((LayoutViews) ((TitleBinding) activity.binding.control).action).iconC).setSelected(Prefs.getBoolean("change", true));
                    return;
                }
            case 1:
                {
                    int ignored = LiveActivity.instanceCount;
                    int playerType = activity.service.player.playerType;
                    LiveActivityListener listener = new LiveActivityListener(activity, 7);
                    // The player's current type is clamped to an index. That index is preselected
                    // in the single-choice list of kernel names. The choice goes to moveListener,
                    // which wraps a LiveActivityListener built with action 7.
                    int playerTypeIndex = PlayerUtils.clampPlayerType(playerType);
                    String[] stringArray = activity.getResources().getStringArray(R.array.select_player_kernel);
                    MoveListener moveListener = new MoveListener(playerTypeIndex, listener, 9);
                    ChoiceDialog.showSingleChoice(activity.getSupportFragmentManager(), activity.getString(R.string.player_kernel), stringArray, playerTypeIndex, false, moveListener);
                    return;
                }
            case 2:
                {
                    int ignored = LiveActivity.instanceCount;
                    activity.onLine();
                    return;
                }
            case 3:
                {
                    int ignored = LiveActivity.instanceCount;
                    // The player's decode mode is toggled before the hide timer is reset and
                    // setDecode is called.
                    activity.service.player.toggleDecode();
                    activity.resetHideTimer();
                    activity.setDecode();
                    return;
                }
            case 4:
                // Timers are cancelled before the dialog opens. The control and info overlays are
                // then hidden behind it.
                LiveActivity.cancelTimers();
                LiveDialogFragment.showDialog(activity);
                activity.hideControl();
                activity.hideInfo();
                return;
            case 5:
                // There are three paths. When in landscape mode and not embedded, the activity
                // leaves fullscreen. When not embedded and not in landscape, it drops fullscreen,
                // hides the overlays and reapplies orientation. When embedded, it always leaves
                // fullscreen.
                if (LiveActivity.isLandscapeMode() && !activity.isEmbedded()) {
                    activity.leaveFullscreen();
                } else if (!activity.isEmbedded()) {
                    activity.setFullscreen(false);
                    activity.hideInfo();
                    activity.hideControl();
                    // This branch is reached only when isLandscapeMode() was false, so unless
                    // setFullscreen changes that mode, the ternary yields exitMode (12).
                    activity.applyOrientation(LiveActivity.isLandscapeMode() ? 11 : exitMode, "exit-fullscreen");
                } else {
                    activity.leaveFullscreen();
                }
                return;
            case 6:
                {
                    int ignored = LiveActivity.instanceCount;
                    LiveControlDialog dialog = new LiveControlDialog();
                    // The dialog gets the activity's binding before it is shown.
                    dialog.parentBinding = activity.binding;
                    Iterator iterator = activity.getSupportFragmentManager().getFragments().iterator();
                    // Only show the dialog when no instance of it is attached yet.
                    do {
                        if (!iterator.hasNext()) {
                            dialog.show(activity.getSupportFragmentManager(), null);
                            break;
                        }
                    } while (!(iterator.next() instanceof LiveControlDialog));
                    activity.hideInfo();
                    return;
                }
            case 7:
                {
                    int ignored = LiveActivity.instanceCount;
                    activity.onHome();
                    return;
                }
            case 8:
                {
                    int ignored = LiveActivity.instanceCount;
                    InfoDialogFragment infoDialog = new InfoDialogFragment();
                    CharSequence text = ((MaterialTextView) ((TitleBinding) activity.binding.control).title).getText();
                    // TextUtils.isEmpty treats both null and "" as empty, so an unset title
                    // becomes "".
                    infoDialog.title = TextUtils.isEmpty(text) ? "" : text.toString();
                    infoDialog.setDetails(activity.service.player.getHeaders());
                    infoDialog.setUrl(activity.service.player.getUrl());
                    infoDialog.show(activity.getSupportFragmentManager(), null);
                    return;
                }
            case 9:
                {
                    int ignored = LiveActivity.instanceCount;
                    activity.onHome();
                    return;
                }
            case 10:
                {
                    int ignored = LiveActivity.instanceCount;
                    activity.onHome();
                    return;
                }
            case 11:
                {
                    int ignored = LiveActivity.instanceCount;
                    // Play or pause is chosen from the player's current isPlaying state. Each
                    // click therefore flips between the two.
                    boolean playing = activity.service.player.isPlaying();
                    PlayerController controller = activity.service.player;
                    if (playing) {
                        controller.pause();
                    } else {
                        controller.play();
                    }
                    return;
                }
            case 12:
                {
                    int ignored = LiveActivity.instanceCount;
                    activity.onLock();
                    return;
                }
            case 13:
                {
                    int ignored = LiveActivity.instanceCount;
                    activity.onReset();
                    return;
                }
            case 14:
                {
                    int ignored = LiveActivity.instanceCount;
                    activity.onPip();
                    return;
                }
            case 15:
                {
                    int ignored = LiveActivity.instanceCount;
                    TrackDialog dialog = new TrackDialog();
                    // The view's tag must be non-null and hold decimal text. A null tag throws a
                    // NullPointerException, and a non-numeric tag throws a NumberFormatException.
                    dialog.type = Integer.parseInt(view.getTag().toString());
                    dialog.controller = activity.service.player;
                    dialog.show(activity);
                    activity.hideControl();
                    return;
                }
            case 16:
                {
                    int ignored = LiveActivity.instanceCount;
                    Log.i("LiveOrientation", "rotate clicked embedded=" + activity.isEmbedded() + " " + activity.orientationState());
                    // The orientation state is logged before acting. An embedded view enters
                    // fullscreen. Otherwise this takes the same exit path as the non-embedded,
                    // non-landscape branch of case 5.
                    if (activity.isEmbedded()) {
                        activity.enterFullscreen();
                    } else {
                        activity.setFullscreen(false);
                        activity.hideInfo();
                        activity.hideControl();
                        activity.applyOrientation(LiveActivity.isLandscapeMode() ? 11 : exitMode, "exit-fullscreen");
                    }
                    return;
                }
            case 17:
                {
                    LiveActivity.cancelTimers();
                    LiveDialogFragment dialog = new LiveDialogFragment();
                    // Unlike case 4, this builds the dialog here, with compact set, before showing
                    // it.
                    dialog.compact = true;
                    dialog.show(activity.getSupportFragmentManager(), null);
                    activity.hideControl();
                    activity.hideInfo();
                    return;
                }
            case 18:
                {
                    int ignored = LiveActivity.instanceCount;
                    activity.onRefresh(false);
                    return;
                }
            case 19:
                {
                    int ignored = LiveActivity.instanceCount;
                    int scaleIndex = MediaUtils.getScaleSetting();
                    String[] scales = DisplayUtil.getStringArray(R.array.select_scale);
                    ZoomHelper scaleController = activity.scaleController;
                    // Any zoom other than 1.0 is only reset, and the stored scale stays as it is.
                    // At 1.0 the scale setting advances and wraps. For example, with 4 entries,
                    // index 1 becomes 2 and index 3 becomes firstIndex (0).
                    if (scaleController.scale != 1.0F) {
                        scaleController.reset();
                    } else {
                        activity.setScale(scaleIndex != scales.length - 1 ? scaleIndex + 1 : firstIndex);
                    }
                    activity.resetHideTimer();
                    return;
                }
            case 20:
                {
                    int ignored = LiveActivity.instanceCount;
                    // When the source cannot change speed, nothing changes, not even the hide
                    // timer. The label comes from stepSpeed() before the player's speed is read and
                    // passed to setPlaySpeed.
                    if (activity.service.player.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH)) {
                        ((MaterialTextView) ((LayoutViews) ((TitleBinding) activity.binding.control).action).iconD).setText(activity.service.player.stepSpeed());
                        PlayerUtils.setPlaySpeed(activity.service.player.speed);
                        activity.resetHideTimer();
                    }
                    return;
                }
            case 21:
                {
                    int ignored = LiveActivity.instanceCount;
                    ModeDialogFragment modeDialog = new ModeDialogFragment();
                    // The mode dialog opens in mode 1 and is marked as coming from the live
                    // screen.
                    modeDialog.mode = 1;
                    modeDialog.fromLive = true;
                    modeDialog.show(activity.getSupportFragmentManager(), null);
                    activity.hideControl();
                    return;
                }
            case 22:
                {
                    int ignored = LiveActivity.instanceCount;
                    activity.resetHideTimer();
                    // The invert flag is negated from MediaUtils.isInvertedSetting(), and the button is
                    // then re-read from it, so the button shows the stored state.
                    Prefs.put(!MediaUtils.isInvertedSetting(), "invert");
                    ((MaterialTextView) ((LayoutViews) ((TitleBinding) activity.binding.control).action).buttonB).setSelected(MediaUtils.isInvertedSetting());
                    return;
                }
            default:
                {
                    int ignored = LiveActivity.instanceCount;
                    activity.resetHideTimer();
                    // Mirrors case 0 for the "across" flag, which also defaults to true, and
                    // reflects it on iconA.
                    Prefs.put(!Prefs.getBoolean("across", true), "across");
                    ((MaterialTextView) ((LayoutViews) ((TitleBinding) activity.binding.control).action).iconA).setSelected(Prefs.getBoolean("across", true));
                    return;
                }
        }
    }
}
