package unnamed;

import android.content.DialogInterface;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Cancelling a sheet of the video screen: kind 1 is the pitch generation progress, whose work
 * stops with it.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final VideoActivity activity;
    public final int kind;

    public DialogCancelListener(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (kind == 1) activity.stopKaraokeGeneration(false);
        else activity.dismissProgressDialog();
    }
}
