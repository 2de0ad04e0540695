package unnamed;

import android.view.View;

import com.tornerix.android.tv.ui.activity.LiveActivity;

/**
 * Long presses of the live control sheet: 3, on the kernel, plays the channel again and closes
 * the sheet.
 */
public final class LongClickAction implements View.OnLongClickListener {
    public final LiveControlDialog dialog;
    public final int code;

    public LongClickAction(LiveControlDialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public boolean onLongClick(View view) {
        LiveActivity activity = (LiveActivity) dialog.requireActivity();
        dialog.dismiss();
        activity.onRefresh(true);
        return true;
    }
}
