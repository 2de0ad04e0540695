/*
 * Handles long presses on the playback control sheet for its host VideoActivity. Action 0 reloads
 * the item and closes the sheet. Any other action resets the ending or opening mark to 0, then
 * refreshes the sheet and copies both mark labels from the activity's control bar so the two views
 * agree.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Long presses of the control sheet: 0 on the kernel reloads the item, 1 and 2 clear the ending
 * and the opening mark.
 */
public final class ControlLongClickListener implements View.OnLongClickListener {
    public final ControlDialogFragment fragment;
    public final int action;

    public ControlLongClickListener(ControlDialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public boolean onLongClick(View view) {
        // The cast throws ClassCastException if the sheet is shown over any other activity.
        VideoActivity activity = (VideoActivity) fragment.requireActivity();
        switch (action) {
            case 0:
                activity.onRefresh();
                fragment.dismiss();
                return true;
            case 1:
                activity.setEnding(0);
                break;
            default:
                activity.setOpening(0);
                break;
        }
        fragment.refreshAll();
        fragment.updateEndingText();
        fragment.binding.ending.setText(activity.binding.control.binding.ending.getText());
        fragment.binding.opening.setText(activity.binding.control.binding.opening.getText());
        return true;
    }
}
