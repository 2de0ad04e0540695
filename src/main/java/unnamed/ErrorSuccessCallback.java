/*
 * Handles request callbacks for several screens in one class. The type chosen at construction
 * decides which branch runs in each callback. The target is cast to the class that branch expects,
 * so type and target must match or a ClassCastException follows. A type without a branch falls
 * back to ResultCallback3, except in error(String) and success(), whose default branches do
 * nothing.
 */
package unnamed;

import android.widget.FrameLayout;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.lanmo.android.lab.R;

import java.io.IOException;
import java.util.Optional;

import okhttp3.Call;
import okhttp3.Response;

public final class ErrorSuccessCallback extends ResultCallback3 {

    /**
     * Selects the branch; values 0 to 6 each have a handler in at least one callback.
     */
    public final int type;

    public final Object target;

    public ErrorSuccessCallback(Object target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void error(String message) {
        int i = this.type;
        Object target = this.target;
        // Types other than 1, 2, 4 and 6 ignore the message.
        switch (i) {
            case 1:
                PlaybackHelper.showToast(message);
                return;
            case 2:
                PlaybackHelper.showToast(message);
                // Same reset that success() does for type 2. It re-enables the play control, shows
                // the frame (0 is View.VISIBLE) and removes the progress view (8 is View.GONE), so
                // the dialog is usable again after a failure.
                ReceiveDialog dialog = (ReceiveDialog) target;
                ((FrameLayout) dialog.binding.play).setEnabled(true);
                ((FrameLayout) dialog.binding.frame).setVisibility(0);
                ((ProgressBinding) dialog.binding.progress).root.setVisibility(8);
                return;
            case 4:
                PlaybackHelper.showToast(message);
                ((SiteGroupDialog) target).refresh();
                return;
            case 6:
                PlaybackHelper.showToast(message);
                ((VodFragment) target).hideProgress();
                return;
            default:
        }
    }

    @Override
    public void onFailure(Call call, IOException exc) {
        switch (this.type) {
            // Type 5 hands the IOException to a FailureRunnable posted through App.post instead of
            // taking the default failure path.
            case 5:
                App.post(new FailureRunnable(exc, 1));
                return;
            default:
                super.onFailure(call, exc);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Object object = this.target;
        switch (this.type) {
            case 0:
                // The body is parsed as a list, and only its first element, if any, reaches the
                // ActionConsumer built on the target. Any exception is swallowed, including a
                // missing body, so a bad response simply does nothing.
                try {
                    Optional optional = ViewFinder.parseList(response.body().string()).stream().findFirst();
                    optional.ifPresent(new ActionConsumer((ActionConsumer) object, 3));
                } catch (Exception e) {
                }
                return;
            case 5:
                // Type 5 ignores the response content and only posts a DismissCallback.
                App.post(new DismissCallback(this, 13));
                return;
            default:
                super.onResponse(call, response);
        }
    }

    @Override
    public void success() {
        Object target = this.target;
        switch (this.type) {
            case 1:
                LiveActivity liveActivity = (LiveActivity) target;
                int i = LiveActivity.sharedState;
                liveActivity.reload();
                return;
            case 2:
                // Playback starts before the controls are reset; the reset matches what
                // error(String) does for type 2.
                ReceiveDialog dialog = (ReceiveDialog) target;
                dialog.startPlayback();
                ((FrameLayout) dialog.binding.play).setEnabled(true);
                ((FrameLayout) dialog.binding.frame).setVisibility(0);
                ((ProgressBinding) dialog.binding.progress).root.setVisibility(8);
                return;
            case 3:
                // Success here and failure in error() post the same DispatchRunnable2 and differ
                // only in the toast string.
                DownloadProgressDialog backupView = (DownloadProgressDialog) target;
                App.post(new DispatchRunnable2(backupView, 1));
                PlaybackHelper.showToastResource(R.string.backup_success);
                return;
            case 4:
                ((SiteGroupDialog) target).refresh();
                return;
            case 6:
                // The saved config is loaded: home shows its home site.
                PlayerEvent.postReload();
                return;
            default:

        }
    }

    @Override
    public void error() {
        switch (this.type) {
            case 3:
                DownloadProgressDialog backupView = (DownloadProgressDialog) this.target;
                App.post(new DispatchRunnable2(backupView, 1));
                PlaybackHelper.showToastResource(R.string.backup_fail);
                return;
            default:
                super.error();
        }
    }
}
