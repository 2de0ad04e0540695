/*
 * Holds the views of the detail and playback layout as fields, each looked up once by id from the
 * inflated root. inflate builds the layout and wraps it; the constructor also accepts a root
 * inflated elsewhere. The control bar and error layouts get bindings of their own, built from
 * their subtree roots. A field whose id the layout lacks is null, since findViewById returns null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.SubtitleView;
import androidx.media3.ui.danmaku.DanmakuView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.ui.custom.CustomNestedScrollView;
import com.tornerix.android.tv.ui.custom.CustomPlayerView;
import com.tornerix.android.tv.ui.custom.LutQuickPanel;
import com.tornerix.android.tv.ui.custom.ProgressLayout;

/**
 * View binding of the detail and playback screen (activity_video): the video frame with its
 * controls, subtitles, danmaku and LUT panel; below it the detail (name, remarks, content, keep
 * and cast), the lines and the episodes in a side panel that pulls to refresh; the loading state,
 * the error with its retry, the search sheet and the action panel.
 */
public final class VideoBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final View statusSpacer;
    public final CustomPlayerView video;
    public final VideoControlBinding control;
    public final SubtitleView subtitleView;
    public final DanmakuView danmakuView;
    public final LutQuickPanel lutPanel;
    public final ProgressLayout state;
    public final ErrorViewBinding error;
    public final View retry;
    public final SwipeRefreshLayout swipeLayout;
    public final CustomNestedScrollView sidePanel;
    public final MaterialTextView name;
    public final MaterialTextView remarkText;
    public final MaterialTextView contentText;
    public final View keep;
    public final View cast;
    public final View more;
    public final View reverse;
    public final RecyclerView flag;
    public final View episodeTitle;
    public final RecyclerView episode;
    public final View footer;
    public final FrameLayout panel;
    public final View panelAction;
    public final FrameLayout sheet;
    public final View loading;

    /**
     * The root must be a CoordinatorLayout; anything else throws ClassCastException before any
     * view is looked up.
     */
    public VideoBinding(View root) {
        this.root = (CoordinatorLayout) root;
        statusSpacer = root.findViewById(R.id.statusSpacer);
        video = root.findViewById(R.id.video);
        // VideoControlBinding looks up its own views under the control subtree, so a layout
        // without the control id makes it throw on a null root.
        control = new VideoControlBinding(root.findViewById(R.id.control));
        subtitleView = root.findViewById(R.id.subtitleView);
        danmakuView = root.findViewById(R.id.danmakuView);
        lutPanel = root.findViewById(R.id.lutPanel);
        state = root.findViewById(R.id.state);
        // The error subtree gets its own binding, while retry is still looked up from the whole
        // root.
        error = new ErrorViewBinding(root.findViewById(R.id.error));
        retry = root.findViewById(R.id.retry);
        swipeLayout = root.findViewById(R.id.swipeLayout);
        sidePanel = root.findViewById(R.id.sidePanel);
        name = root.findViewById(R.id.name);
        remarkText = root.findViewById(R.id.remarkText);
        contentText = root.findViewById(R.id.contentText);
        keep = root.findViewById(R.id.keep);
        cast = root.findViewById(R.id.cast);
        more = root.findViewById(R.id.more);
        reverse = root.findViewById(R.id.reverse);
        flag = root.findViewById(R.id.flag);
        episodeTitle = root.findViewById(R.id.episodeTitle);
        // The episode list is searched only inside sidePanel, so it must sit in that subtree, and
        // a layout without the side panel throws here.
        episode = sidePanel.findViewById(R.id.episode);
        footer = root.findViewById(R.id.footer);
        panel = root.findViewById(R.id.panel);
        panelAction = root.findViewById(R.id.panelAction);
        sheet = root.findViewById(R.id.sheet);
        loading = root.findViewById(R.id.loading);
    }

    public static VideoBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot() to a window
        // or parent itself.
        return new VideoBinding(inflater.inflate(R.layout.activity_video, null, false));
    }

    @Override
    public View getRoot() {
        // The same root given to the constructor, typed as a CoordinatorLayout.
        return root;
    }
}
