package unnamed;

import com.lanmo.android.lab.R;

/**
 * What a playback error calls for: RECOVERED (play on), DECODE (switch the decoder), RELOAD
 * (prepare the item again) or FATAL (stop). Made with an exception it is a task that shows the
 * failure: kind 4 a lab import, other kinds any other action.
 */
public final class ErrorAction implements Runnable {
    public static final ErrorAction RECOVERED = new ErrorAction(null, 0);
    public static final ErrorAction DECODE = new ErrorAction(null, 1);
    public static final ErrorAction RELOAD = new ErrorAction(null, 2);
    public static final ErrorAction FATAL = new ErrorAction(null, 3);

    public final Exception error;
    public final int kind;

    public ErrorAction(Exception error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // An exception without a message is named by its class.
        String message = error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
        PlaybackHelper.showToast(DisplayUtil.format(kind == 4 ? R.string.lab_import_failed : R.string.error_action_failed, message));
    }
}
