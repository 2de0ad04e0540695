/*
 * Handles one tap on the live control sheet, choosing the action by the code fixed at
 * construction. Buttons that open another screen dismiss the sheet first; toggles leave it open
 * and copy the new selected state from the matching button of the activity's control bar onto the
 * sheet's own view. The sheet's host is cast to LiveActivity, so it must be one.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.ui.activity.LiveActivity;

import java.util.List;

/**
 * The buttons of the live control sheet (dialog_live_control). Most do what the same button of the
 * live controls does (LiveActivityClickListener), and the sheet then shows the new state. code: 0
 * live sources, 1 guide, 2 cast, 3 picture in picture, 4 background play, 5 invert, 6 across, 7
 * change, 8 transparent list, 9 live config or guide addresses, 10 readable list, 11 kernel, 12
 * decode, 13-15 subtitle, audio and video tracks, 16 scale.
 */
public final class LiveControlAction implements View.OnClickListener {
    public final LiveControlDialog dialog;
    public final int code;

    public LiveControlAction(LiveControlDialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        LiveActivity activity = (LiveActivity) dialog.requireActivity();
        LayoutViews action = activity.binding.control.action;
        switch (code) {
            case 0:
                dialog.dismiss();
                // Reuses the activity's own listener for its code 4, passing the bar view as the
                // clicked view.
                new LiveActivityClickListener(activity, 4).onClick(action.bar);
                return;
            case 1: {
                // With no channel playing there is no guide to show, and the sheet stays open.
                if (activity.channel == null) return;
                dialog.dismiss();
                LiveProgramDialog program = new LiveProgramDialog();
                program.channel = activity.channel;
                program.callback = new ActionConsumer(activity, 13);
                program.show(activity.getSupportFragmentManager(), null);
                return;
            }
            case 2:
                dialog.dismiss();
                activity.onCast();
                return;
            case 3:
                dialog.dismiss();
                activity.onPip();
                return;
            case 4:
                // Flips the stored value: 1 becomes 0 and anything else becomes 1; the sheet's
                // view is then selected from the value read back, so it follows what was actually
                // stored.
                Prefs.put(PlayerUtils.getBackground() == 1 ? 0 : 1, "background");
                ((TextView) dialog.binding.durationText).setSelected(PlayerUtils.getBackground() == 1);
                return;
            case 5:
                // The activity's listener toggles buttonB, and the sheet reads the result back
                // from it rather than flipping its own view.
                new LiveActivityClickListener(activity, 22).onClick(action.buttonB);
                ((TextView) dialog.binding.menuView).setSelected(action.buttonB.isSelected());
                return;
            case 6:
                new LiveActivityClickListener(activity, 23).onClick(action.iconA);
                dialog.binding.titleText.setSelected(action.iconA.isSelected());
                return;
            case 7:
                new LiveActivityClickListener(activity, 0).onClick(action.iconC);
                ((TextView) dialog.binding.rootView).setSelected(action.iconC.isSelected());
                return;
            case 8:
            case 10:
                // Codes 8 and 10 share one preference: 8 stores 1 and 10 stores 0. Both sheet
                // views are then set from the style read back, one selected and the other not, and
                // the activity redraws its list.
                Prefs.put(code == 8 ? 1 : 0, "live_list_style");
                ((TextView) dialog.binding.controlsRow).setSelected(MediaUtils.isLiveListStyle());
                ((TextView) dialog.binding.playerView).setSelected(!MediaUtils.isLiveListStyle());
                activity.applyListStyle();
                return;
            case 9: {
                // The live configs used before, and last the guide addresses.
                List<Config> configs = Config.getAll(1);
                // One slot past the configs holds the guide entry.
                String[] names = new String[configs.size() + 1];
                for (int i = 0; i < configs.size(); i++) names[i] = configs.get(i).getDesc();
                names[configs.size()] = activity.getString(R.string.live_epg_title);
                dialog.dismiss();
                ChoiceDialog.showSingleChoice(activity.getSupportFragmentManager(), activity.getString(R.string.live_config), names, configs.indexOf(LiveConfigFactory.INSTANCE.getConfig()), false, index -> {
                    // Picking that last slot, index configs.size(), opens the guide settings
                    // instead of loading a config.
                    if (index == configs.size()) new LiveSettingsFragment().show(activity.getSupportFragmentManager(), null);
                    else ConfigLoader.load(configs.get(index), new DispatchCallback(activity, configs.get(index), 1));
                });
                return;
            }
            case 11:
                dialog.dismiss();
                new LiveActivityClickListener(activity, 1).onClick(action.labelD);
                return;
            case 12:
                new LiveActivityClickListener(activity, 3).onClick(action.buttonA);
                ((TextView) dialog.binding.sideList).setText(action.buttonA.getText());
                return;
            case 13:
            case 14:
            case 15:
                dialog.onClick(view);
                return;
            default:
                // Any other code is a scale button: its position in scaleViews is the scale passed
                // on, so the third view gives 2; only the tapped view stays selected, and the hide
                // timer starts over.
                activity.setScale(dialog.scaleViews.indexOf(view));
                for (Object item : dialog.scaleViews) ((TextView) item).setSelected(item == view);
                activity.resetHideTimer();
                return;
        }
    }
}
