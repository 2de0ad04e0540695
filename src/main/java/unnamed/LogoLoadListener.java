/*
 * Glide calls this listener when the logo request finishes, and the activity's logoView and
 * titleView are switched so only one shows.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tornerix.android.tv.ui.activity.TmdbPlayActivity;

/**
 * Swaps the detail page's text title for the logo once the logo has loaded; on failure the text
 * title stays.
 */
public final class LogoLoadListener implements RequestListener<Drawable> {
    /**
     * The detail page whose logoView and titleView are switched.
     */
    public final TmdbPlayActivity activity;

    public LogoLoadListener(TmdbPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A failed logo hides logoView.
        activity.logoView.setVisibility(View.GONE);
        activity.titleView.setVisibility(View.VISIBLE);
        // Returning false lets Glide still pass the failure on to the request's target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.logoView.setVisibility(View.VISIBLE);
        activity.titleView.setVisibility(View.GONE);
        // False lets Glide still put the loaded drawable into its target.
        return false;
    }
}
