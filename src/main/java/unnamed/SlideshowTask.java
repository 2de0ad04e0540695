package unnamed;

import com.tornerix.android.tv.ui.activity.TmdbPlayActivity;

/**
 * Moves the detail page's backdrop on to the next image, cross-fading, and comes back after
 * 8 seconds while there are at least two.
 */
public final class SlideshowTask implements Runnable {
    public final TmdbPlayActivity activity;
    public final int kind;

    public SlideshowTask(TmdbPlayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        int count = activity.backdropUrls.size();
        if (count < 2 || activity.isFinishing() || activity.isDestroyed()) return;
        activity.switchBackdrop((activity.currentIndex + 1) % count, true);
        activity.handler.removeCallbacks(this);
        activity.handler.postDelayed(this, 8000);
    }
}
