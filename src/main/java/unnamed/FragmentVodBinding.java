/*
 * Holds the views of the VOD home tab, each passed once to the constructor and kept in a final
 * field, and returns the CoordinatorLayout as the root through getRoot. The progress field is
 * itself a nested binding, not a single view, so its views are reached through that object. No
 * view is inflated or looked up here; the caller supplies views it already has.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.ui.custom.CustomViewPager;

/**
 * View binding of the VOD home tab (fragment_vod).
 */
public final class FragmentVodBinding implements LayoutBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final FloatingActionButton filter;
    public final WebView homeWeb;
    public final FloatingActionButton link;
    public final AppCompatImageView logo;
    public final CustomViewPager pager;
    /**
     * A nested binding for the progress part of the layout, not a plain view.
     */
    public final ProgressBinding progress;
    public final AppCompatTextView scriptOutput;
    public final NestedScrollView scriptOutputScroll;
    public final MaterialTextView title;
    public final MaterialToolbar toolbar;
    public final FloatingActionButton top;
    public final RecyclerView type;
    public final LinearLayoutCompat typeBar;
    public final AppCompatImageView typeMore;

    /**
     * All sixteen arguments are stored unchecked. filter, link and top are all
     * FloatingActionButton, and logo and typeMore are both AppCompatImageView, so swapping
     * arguments among them compiles but wires the wrong button or image.
     */
    public FragmentVodBinding(CoordinatorLayout root, AppBarLayout appBar, FloatingActionButton filter, WebView homeWeb, FloatingActionButton link, AppCompatImageView logo, CustomViewPager pager, ProgressBinding progress, AppCompatTextView scriptOutput, NestedScrollView scriptOutputScroll, MaterialTextView title, MaterialToolbar toolbar, FloatingActionButton top, RecyclerView type, LinearLayoutCompat typeBar, AppCompatImageView typeMore) {
        this.root = root;
        this.appBar = appBar;
        this.filter = filter;
        this.homeWeb = homeWeb;
        this.link = link;
        this.logo = logo;
        this.pager = pager;
        this.progress = progress;
        this.scriptOutput = scriptOutput;
        this.scriptOutputScroll = scriptOutputScroll;
        this.title = title;
        this.toolbar = toolbar;
        this.top = top;
        this.type = type;
        this.typeBar = typeBar;
        this.typeMore = typeMore;
    }

    /**
     * Returns the CoordinatorLayout, the outermost view of the tab.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
