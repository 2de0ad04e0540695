/*
 * Tracks progress in one of two ways, depending on the constructor. With a CancellableTask, report
 * clamps and throttles percentage updates, estimates the remaining time and posts it for the
 * VideoActivity. With a ProgressCallback, onBytesRead sums the bytes read and forwards the total
 * and speed. Each path casts target to its own type, so an instance works only through the path
 * its constructor set up.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProgressTracker implements ProgressListener {

    public final long startTime;
    public final Object target;
    public long lastUpdate;
    public int lastPercent;
    public int lastBytes;
    // The playback position (ms) the tracker counts from; a seek moves it.
    public long position;
    // Told about the progress of reads, when set.
    public ProgressReceiver listener;

    public ProgressTracker(CancellableTask task) {
        this.startTime = System.currentTimeMillis();
        // lastPercent and lastBytes start at -1, so the first report is not mistaken for a repeat
        // of an earlier one.
        this.lastPercent = -1;
        this.lastBytes = -1;
        this.target = task;
    }

    public ProgressTracker(ProgressCallback callback, long startTime, int lastPercent, long lastUpdate, int lastBytes) {
        this.target = callback;
        this.startTime = startTime;
        this.lastPercent = lastPercent;
        this.lastUpdate = lastUpdate;
        this.lastBytes = lastBytes;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    @Override
    public void onBytesRead(long offset, long total, long bytes) {
        // On this path lastUpdate is a running byte total, not a timestamp.
        lastUpdate += bytes;
        ((ProgressCallback) target).onProgress(startTime, lastUpdate, getSpeed());
    }

    public float getSpeed() {
        long start = this.startTime;
        // Without a usable startTime (-1 or 0), the speed comes from lastBytes and lastPercent, or
        // is -1 when lastPercent is 0; otherwise it comes from lastUpdate and startTime.
        return (start == -1 || start == 0) ? lastPercent != 0 ? BundleUtil.ratio(this.lastBytes, this.lastPercent) : -1.0f : BundleUtil.ratio(this.lastUpdate, start);
    }

    public final void report(int progressInt, int totalProgressInt) {
        final CancellableTask task = (CancellableTask) this.target;
        final long now_ms = System.currentTimeMillis();
        // Progress is clamped to 0 to 100 and never falls below the last reported percent.
        int clamped_progress = Math.max(0, Math.min(100, Math.max((int) progressInt, lastPercent)));
        if (clamped_progress < 100 && clamped_progress == lastPercent && totalProgressInt == lastBytes && now_ms - lastUpdate < 350)
            return;
        // An update below 100 with an unchanged total is dropped if it comes within 350 ms of the
        // previous one; 100 always goes through.
        if (clamped_progress < 100 && now_ms - lastUpdate < 350 && totalProgressInt == lastBytes) return;
        lastPercent = clamped_progress;
        lastBytes = totalProgressInt;
        lastUpdate = now_ms;
        final long elapsed_ms = Math.max(0L, now_ms - startTime);
        // The ETA scales elapsed time by the remaining share, and only between 4 and 99 percent:
        // 20000 ms at 25 percent gives 20000 * 75 / 25 = 60000 ms. Otherwise it is -1.
        final long eta_ms = clamped_progress > 3 && clamped_progress < 100 ? Math.round((double) (elapsed_ms * (100 - clamped_progress)) / clamped_progress) : -1L;
        final VideoActivity activity = (VideoActivity) task.activity;
        final AtomicBoolean cancelled = (AtomicBoolean) task.cancelled;
        List list = VideoActivity.items;
        // Cancellation is checked after the state is updated and reaches the caller as a
        // CancellationException.
        if (cancelled.get() || Thread.currentThread().isInterrupted())
            throw new CancellationException("cancelled");
        final int percent = clamped_progress;
        final Runnable report_progress = new VideoActivityTask(activity, percent, totalProgressInt, eta_ms);
        App.post(report_progress);
    }
}
