/*
 * Holds a title and a subtitle MaterialTextView plus a kind value. getRoot returns the title view,
 * so the title view is this holder's root.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

public final class TwoTextHolder implements je5 {
    public final int kind;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;

    public TwoTextHolder(MaterialTextView titleView, MaterialTextView subtitleView, int kind) {
        this.kind = kind;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return titleView;
    }
}
