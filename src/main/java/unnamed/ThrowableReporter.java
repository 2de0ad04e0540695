/*
 * Runnable that hides the progress display, then shows a toast with the message
 * MpvConfigRepo.errorMessage builds from the stored throwable; both kind branches do exactly this.
 */
package unnamed;

public final class ThrowableReporter implements Runnable {
    public final int kind;
    public final Throwable error;

    public ThrowableReporter(MpvConfigRepo playbackViewModel, Throwable th, int i) {
        this.kind = i;
        this.error = th;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            PlaybackHelper.dismissProgress();
            Throwable th = this.error;
            PlaybackHelper.showToast(MpvConfigRepo.errorMessage(th));
        } else {
            PlaybackHelper.dismissProgress();
            Throwable th2 = this.error;
            PlaybackHelper.showToast(MpvConfigRepo.errorMessage(th2));
        }
    }
}
