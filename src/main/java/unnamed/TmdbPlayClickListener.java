/*
 * Handles clicks for three parts of a details activity, chosen by kind. It starts playback or a
 * search by name, toggles the overview between three lines and full length, or hides an image
 * viewer.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tornerix.android.tv.ui.activity.SearchActivity;
import com.tornerix.android.tv.ui.activity.TmdbPlayActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;

public final class TmdbPlayClickListener implements View.OnClickListener {
    public final int kind;
    public final TmdbPlayActivity activity;

    public TmdbPlayClickListener(TmdbPlayActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TmdbPlayActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // Play directly when the source is known, otherwise search by name.
                if (!activity.fromSearch && !TextUtils.isEmpty(activity.key) && !TextUtils.isEmpty(activity.vodId)) {
                    VideoActivity.start(activity, activity.key, activity.vodId, activity.vodName, activity.picUrl, null, false, null, null, activity.listIds);
                } else {
                    SearchActivity.start(activity, activity.vodName, null, null);
                }
                return;
            }
            case 1: {
                boolean expanded = activity.overviewExpanded;
                TextView overview = activity.overviewView;
                // An expanded overview collapses to three lines ending in an ellipsis; a collapsed
                // one grows to unlimited lines with no ellipsis.
                if (expanded) {
                    overview.setMaxLines(3);
                    activity.overviewView.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    overview.setMaxLines(Integer.MAX_VALUE);
                    activity.overviewView.setEllipsize(null);
                }
                // The flag flips after the view changes, so it records the state just shown, and
                // the next click reverses it.
                activity.overviewExpanded ^= true;
                return;
            }
            default: {
                // 8 is View.GONE, so the viewer is hidden and takes no layout space. Every kind
                // other than 0 and 1 lands here.
                activity.stillViewer.setVisibility(8);
                return;
            }
        }
    }
}
