package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tornerix.android.tv.ui.activity.TmdbPlayActivity;

/**
 * Keeps a loaded backdrop in its slot of the detail page and shows it at once when it is the
 * current one.
 */
public final class BackdropLoadCallback extends CustomTarget<Drawable> {
    public final TmdbPlayActivity activity;
    public final int index;

    public BackdropLoadCallback(TmdbPlayActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        while (activity.backdropDrawables.size() <= index) activity.backdropDrawables.add(null);
        activity.backdropDrawables.set(index, resource);
        if (index == activity.currentIndex) activity.showBackdrop(resource, true);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
