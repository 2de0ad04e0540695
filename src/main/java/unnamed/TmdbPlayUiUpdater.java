/*
 * Runnable that fills a TmdbPlayActivity detail screen from data gathered beforehand: it swaps the
 * loading and empty views for the content, sets the title, caption, logo and overview, rebuilds
 * the info chips, restarts the backdrop slideshow, and shows or hides the cast, similar and stills
 * rows. Everything it writes lives in the activity, including the handler, slideshow task and
 * backdrop lists, and since it touches views it must run on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornerix.android.tv.bean.TmdbItem;
import com.tornerix.android.tv.ui.activity.TmdbPlayActivity;
import com.github.catvod.crawler.SpiderDebug;

import java.util.ArrayList;

public final class TmdbPlayUiUpdater implements Runnable {
    public final TmdbPlayActivity activity;
    public final String caption;
    public final ArrayList castList;
    public final ArrayList infoChips;
    public final TmdbItem item;
    public final ArrayList landscapeItems;
    public final String logoUrl;
    public final String overview;
    public final ArrayList portraitItems;
    public final ArrayList similarList;

    public TmdbPlayUiUpdater(TmdbPlayActivity activity, TmdbItem item, String overview, ArrayList infoChips, String caption, ArrayList portraitItems, ArrayList castList, ArrayList similarList, ArrayList landscapeItems, String logoUrl) {
        this.activity = activity;
        this.item = item;
        this.overview = overview;
        this.infoChips = infoChips;
        this.caption = caption;
        this.portraitItems = portraitItems;
        this.castList = castList;
        this.similarList = similarList;
        this.landscapeItems = landscapeItems;
        this.logoUrl = logoUrl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GenreMap genreNames = TmdbPlayActivity.GENRE_NAMES;
        TmdbPlayActivity tmdbPlayActivity = this.activity;
        // 8 and 0 are View.GONE and View.VISIBLE.
        tmdbPlayActivity.loadingView.setVisibility(8);
        tmdbPlayActivity.emptyView.setVisibility(8);
        tmdbPlayActivity.contentView.setVisibility(0);
        tmdbPlayActivity.titleView.setText(this.item.getTitle());
        tmdbPlayActivity.metaView.setText(this.caption);
        String url = this.logoUrl;
        if (TextUtils.isEmpty(url)) {
            SpiderDebug.log("tmdb-logo", "url empty, keep text title");
            tmdbPlayActivity.logoView.setVisibility(8);
            tmdbPlayActivity.titleView.setVisibility(0);
        } else {
            SpiderDebug.log("tmdb-logo", "load url=%s", url);
            // The text title stays visible and the logo hidden while the load runs;
            // LogoLoadListener receives the outcome.
            tmdbPlayActivity.titleView.setVisibility(0);
            tmdbPlayActivity.logoView.setVisibility(8);
            // Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the logo is decoded at
            // its source dimensions.
            com.bumptech.glide.Glide.with(tmdbPlayActivity.logoView).load(url).override(Integer.MIN_VALUE, Integer.MIN_VALUE).listener(new LogoLoadListener(tmdbPlayActivity)).into(tmdbPlayActivity.logoView);
        }
        tmdbPlayActivity.overviewView.setVisibility(0);
        tmdbPlayActivity.overviewView.setText(this.overview);
        // Each update starts the overview collapsed at three lines.
        tmdbPlayActivity.overviewExpanded = false;
        tmdbPlayActivity.overviewView.setMaxLines(3);
        // Old chips are removed first so running again does not duplicate them.
        tmdbPlayActivity.chipsContainer.removeAllViews();
        for (InfoChip infoChip : (ArrayList<InfoChip>) this.infoChips) {
            tmdbPlayActivity.addChip(infoChip);
        }
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
        boolean landscape = tmdbPlayActivity.getResources().getConfiguration().orientation == 2;
        ArrayList images = new ArrayList();
        // Prefers images matching the orientation and falls back to the other list: in landscape
        // with no landscape items but portrait items [a, b], images becomes [a, b].
        if (landscape) {
            images.addAll(this.landscapeItems);
            if (images.isEmpty()) {
                images.addAll(this.portraitItems);
            }
        } else {
            images.addAll(this.portraitItems);
            if (images.isEmpty()) {
                images.addAll(this.landscapeItems);
            }
        }
        Handler handler = tmdbPlayActivity.handler;
        SlideshowTask slideshowTask = tmdbPlayActivity.slideshowTask;
        // Cancels any pending slideshow step before the backdrop lists are cleared, so no step
        // runs against the emptied lists.
        handler.removeCallbacks(slideshowTask);
        ArrayList list = tmdbPlayActivity.backdropUrls;
        list.clear();
        tmdbPlayActivity.backdropDrawables.clear();
        tmdbPlayActivity.currentDrawable = null;
        list.addAll(images);
        // With no images at all, the activity's picUrl becomes the single backdrop if it is
        // non-empty.
        if (list.isEmpty() && !TextUtils.isEmpty(tmdbPlayActivity.picUrl)) {
            list.add(tmdbPlayActivity.picUrl);
        }
        if (list.isEmpty()) {
            tmdbPlayActivity.heroBgView.setVisibility(8);
        } else {
            tmdbPlayActivity.currentIndex = 0;
            // Each backdrop index is loaded, then index 0 is shown through switchBackdrop(0,
            // false).
            for (int i = 0; i < list.size(); i++) {
                tmdbPlayActivity.loadBackdrop(i);
            }
            tmdbPlayActivity.switchBackdrop(0, false);
            // Only two or more backdrops start the slideshow, whose first step comes after 8000
            // ms.
            if (list.size() > 1) {
                handler.postDelayed(slideshowTask, 8000L);
            }
        }
        tmdbPlayActivity.playView.setText("▶  播放");
        ArrayList cast = this.castList;
        if (!cast.isEmpty()) {
            tmdbPlayActivity.castBlock.setVisibility(0);
            // Orientation 0 makes the cast row scroll horizontally.
            tmdbPlayActivity.castView.setLayoutManager(new LinearLayoutManager(tmdbPlayActivity, 0, false));
            tmdbPlayActivity.castView.setAdapter(new FragmentHolder(18, new ActivityArgs(tmdbPlayActivity, 3), cast));
        } else {
            tmdbPlayActivity.castBlock.setVisibility(8);
        }
        // This update always hides the actor works block.
        tmdbPlayActivity.actorWorksBlock.setVisibility(8);
        ArrayList similar = this.similarList;
        if (!similar.isEmpty()) {
            tmdbPlayActivity.similarBlock.setVisibility(0);
            tmdbPlayActivity.similarView.setLayoutManager(new LinearLayoutManager(tmdbPlayActivity, 0, false));
            tmdbPlayActivity.similarView.setAdapter(new FragmentHolder(19, new ActivityArgs(tmdbPlayActivity, 0), similar));
        } else {
            tmdbPlayActivity.similarBlock.setVisibility(8);
        }
        // Stills reuse landscapeItems, so this row appears whenever landscape items exist, in
        // either orientation.
        ArrayList stills = this.landscapeItems;
        if (!stills.isEmpty()) {
            tmdbPlayActivity.stillsBlock.setVisibility(0);
            tmdbPlayActivity.stillsView.setLayoutManager(new LinearLayoutManager(tmdbPlayActivity, 0, false));
            tmdbPlayActivity.stillsView.setAdapter(new FragmentHolder(20, new ActivityArgs(tmdbPlayActivity, 1), stills));
        } else {
            tmdbPlayActivity.stillsBlock.setVisibility(8);
        }
    }
}
