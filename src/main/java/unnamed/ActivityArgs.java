/*
 * Immutable holder pairing a play activity with an integer index, both fixed at construction.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.TmdbPlayActivity;

public final class ActivityArgs {

    public final int index;

    public final TmdbPlayActivity activity;

    public ActivityArgs(TmdbPlayActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

}
