/*
 * Holds the child views of five different layouts in one class, with the constructor used setting
 * variant from 0 to 4. Each constructor fills the same fields with views of its own layout, so a
 * field's contents and type depend on the variant rather than its name, and getRoot uses variant
 * to pick and cast the root. Fields typed Object or View must be cast by callers to the type their
 * variant stored, and some variants nest another ViewHolderBinding inside.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.ContextWallImageView;
import com.tornerix.android.tv.ui.custom.CustomSeekView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ViewHolderBinding implements LayoutBinding {
    /**
     * Set only by the constructors, 0 to 4 in the order they appear below, and read by getRoot.
     */
    public final int variant;
    public final View rootView;
    public final View frame;
    public final View listView;
    public final View coverImage;
    public final View nextIcon;
    public final View prevIcon;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final View durationText;
    public final View timeText;
    public final View sideList;
    public final View shuffleIcon;
    /**
     * Typed Object because the layouts store unrelated types here, such as a MenuBinding in
     * variant 0 and a MaterialTextView in variants 1 and 2.
     */
    public final Object menuView;
    public final View playerView;
    /**
     * Variant 3 stores a nested ViewHolderBinding here, while variant 0 stores a View and variant
     * 4 a LinearLayoutCompat.
     */
    public final Object overlay;
    /**
     * One of three fields declared with a concrete view type, along with titleText and
     * subtitleText; every constructor passes that type, so no cast is needed.
     */
    public final LinearLayoutCompat container;
    public final View controlsRow;
    public final View extraIcon;
    public final Object extraView;
    public final Object extraState;
    /**
     * Holds a nested ViewHolderBinding in variant 0, a LinearLayoutCompat in variant 3, a
     * LinearProgressIndicator in variant 4 and a text view in variants 1 and 2.
     */
    public final Object parentBinding;

    @Override
    public final View getRoot() {
        // Each cast matches the type the same variant's constructor stored: variants 1 and 4 keep
        // a FrameLayout in frame, variants 2 and 3 keep a HorizontalScrollView or RelativeLayout
        // in rootView, and variant 0 returns rootView uncast. The default case serves variant 4.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return (FrameLayout) this.frame;
            case 2:
                return (HorizontalScrollView) this.rootView;
            case 3:
                return (RelativeLayout) this.rootView;
            default:
                return (FrameLayout) this.frame;
        }
    }

    /**
     * Variant 0: rootView is the root exactly as passed; listView, sideList and shuffleIcon hold
     * RecyclerViews, playerView a media3 PlayerView, extraIcon a BottomNavigationView, and
     * menuView, extraState and extraView hold binding objects.
     */
    public ViewHolderBinding(View rootView, RecyclerView listView, MenuBinding menuView, RecyclerView sideList, PlayerView playerView, RecyclerView shuffleIcon, LinearLayoutCompat container, AppCompatImageView coverImage, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView durationText, AppCompatImageView nextIcon, AppCompatImageView prevIcon, MaterialTextView timeText, BottomNavigationView extraIcon, StateBinding extraState, ExtraBinding extraView, LinearLayoutCompat controlsRow, View overlay, FrameLayout frame, ViewHolderBinding parentBinding) {
        this.variant = 0;
        this.rootView = rootView;
        this.listView = listView;
        this.menuView = menuView;
        this.sideList = sideList;
        this.playerView = playerView;
        this.shuffleIcon = shuffleIcon;
        this.container = container;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.nextIcon = nextIcon;
        this.prevIcon = prevIcon;
        this.timeText = timeText;
        this.extraIcon = extraIcon;
        this.extraState = extraState;
        this.extraView = extraView;
        this.controlsRow = controlsRow;
        this.overlay = overlay;
        this.frame = frame;
        this.parentBinding = parentBinding;
    }

    /**
     * Variant 1: the FrameLayout goes into frame and becomes the root, while rootView receives a
     * text view; listView holds a NestedScrollView, prevIcon a ContextWallImageView, container a
     * LinearLayoutCompat and the other stored slots text views.
     */
    public ViewHolderBinding(FrameLayout view, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView durationText, MaterialTextView timeText, MaterialTextView rootView, MaterialTextView overlay, NestedScrollView listView, MaterialTextView sideList, MaterialTextView shuffleIcon, MaterialTextView menuView, MaterialTextView playerView, MaterialTextView controlsRow, MaterialTextView coverImage, MaterialTextView nextIcon, MaterialTextView unusedText1, MaterialTextView unusedText2, MaterialTextView unusedText3, MaterialTextView unusedText4, MaterialTextView unusedText5, ContextWallImageView prevIcon, MaterialTextView extraIcon, MaterialTextView extraState, LinearLayoutCompat container, MaterialTextView extraView, MaterialTextView parentBinding) {
        this.variant = 1;
        this.frame = view;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.timeText = timeText;
        this.rootView = rootView;
        this.overlay = overlay;
        this.listView = listView;
        this.sideList = sideList;
        this.shuffleIcon = shuffleIcon;
        this.menuView = menuView;
        this.playerView = playerView;
        this.controlsRow = controlsRow;
        this.coverImage = coverImage;
        this.nextIcon = nextIcon;
        this.prevIcon = prevIcon;
        this.extraIcon = extraIcon;
        this.extraState = extraState;
        this.container = container;
        this.extraView = extraView;
        this.parentBinding = parentBinding;
    }

    /**
     * Variant 2: the HorizontalScrollView is stored in rootView as the root; apart from container,
     * every other slot, including frame, receives a MaterialTextView.
     */
    public ViewHolderBinding(HorizontalScrollView view, MaterialTextView titleText, LinearLayoutCompat container, MaterialTextView subtitleText, MaterialTextView durationText, MaterialTextView timeText, MaterialTextView overlay, MaterialTextView listView, MaterialTextView sideList, MaterialTextView shuffleIcon, MaterialTextView menuView, MaterialTextView playerView, MaterialTextView controlsRow, MaterialTextView coverImage, MaterialTextView nextIcon, MaterialTextView prevIcon, MaterialTextView extraIcon, MaterialTextView extraState, MaterialTextView extraView, MaterialTextView frame, MaterialTextView parentBinding) {
        this.variant = 2;
        this.rootView = view;
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.timeText = timeText;
        this.overlay = overlay;
        this.listView = listView;
        this.sideList = sideList;
        this.shuffleIcon = shuffleIcon;
        this.menuView = menuView;
        this.playerView = playerView;
        this.controlsRow = controlsRow;
        this.coverImage = coverImage;
        this.nextIcon = nextIcon;
        this.prevIcon = prevIcon;
        this.extraIcon = extraIcon;
        this.extraState = extraState;
        this.extraView = extraView;
        this.frame = frame;
        this.parentBinding = parentBinding;
    }

    /**
     * Variant 3: the RelativeLayout is the root; overlay takes a nested ViewHolderBinding,
     * listView a RecyclerView, extraView a CustomSeekView with extraState a SeekState, and most
     * remaining slots image views or linear layouts.
     */
    public ViewHolderBinding(RelativeLayout view, ViewHolderBinding overlay, AppCompatImageView coverImage, LinearLayoutCompat container, AppCompatImageView nextIcon, LinearLayoutCompat controlsRow, AppCompatImageView prevIcon, AppCompatImageView sideList, AppCompatImageView shuffleIcon, AppCompatImageView menuView, AppCompatImageView playerView, AppCompatImageView durationText, RecyclerView listView, AppCompatImageView timeText, AppCompatImageView extraIcon, SeekState extraState, CustomSeekView extraView, AppCompatImageView frame, MaterialTextView titleText, MaterialTextView subtitleText, LinearLayoutCompat parentBinding) {
        this.variant = 3;
        this.rootView = view;
        this.overlay = overlay;
        this.coverImage = coverImage;
        this.container = container;
        this.nextIcon = nextIcon;
        this.controlsRow = controlsRow;
        this.prevIcon = prevIcon;
        this.sideList = sideList;
        this.shuffleIcon = shuffleIcon;
        this.menuView = menuView;
        this.playerView = playerView;
        this.durationText = durationText;
        this.listView = listView;
        this.timeText = timeText;
        this.extraIcon = extraIcon;
        this.extraState = extraState;
        this.extraView = extraView;
        this.frame = frame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.parentBinding = parentBinding;
    }

    /**
     * Variant 4: the FrameLayout goes into frame as the root, while rootView and parentBinding
     * both receive LinearProgressIndicators; the rest are image views, text views and linear
     * layouts.
     */
    public ViewHolderBinding(FrameLayout view, AppCompatImageView coverImage, LinearLayoutCompat container, AppCompatImageView nextIcon, LinearProgressIndicator rootView, MaterialTextView titleText, LinearLayoutCompat controlsRow, LinearLayoutCompat overlay, MaterialTextView subtitleText, AppCompatImageView prevIcon, MaterialTextView durationText, MaterialTextView timeText, MaterialTextView listView, MaterialTextView sideList, MaterialTextView shuffleIcon, LinearLayoutCompat menuView, AppCompatImageView playerView, MaterialTextView extraIcon, LinearLayoutCompat extraState, AppCompatImageView extraView, LinearProgressIndicator parentBinding) {
        this.variant = 4;
        this.frame = view;
        this.coverImage = coverImage;
        this.container = container;
        this.nextIcon = nextIcon;
        this.rootView = rootView;
        this.titleText = titleText;
        this.controlsRow = controlsRow;
        this.overlay = overlay;
        this.subtitleText = subtitleText;
        this.prevIcon = prevIcon;
        this.durationText = durationText;
        this.timeText = timeText;
        this.listView = listView;
        this.sideList = sideList;
        this.shuffleIcon = shuffleIcon;
        this.menuView = menuView;
        this.playerView = playerView;
        this.extraIcon = extraIcon;
        this.extraState = extraState;
        this.extraView = extraView;
        this.parentBinding = parentBinding;
    }
}
