/*
 * Looks up every view of the live screen once, when the binding is built, so callers reach the
 * video, its controls, the group, channel and guide lists, the progress bar and the navigation
 * through fields instead of searching the view tree again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tornerix.android.tv.ui.custom.CustomPlayerView;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

/**
 * View binding of the live screen (activity_live): the video frame with the video, its controls
 * and the info strip; the panel of groups, channels and the channel's guide; the loading state and
 * the bottom navigation.
 */
public final class LiveBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout videoFrame;
    public final CustomPlayerView video;
    public final TitleBinding control;
    public final InfoBinding info;
    public final LinearLayout panel;
    public final CustomRecyclerView group;
    public final CustomRecyclerView channel;
    public final CustomRecyclerView epg;
    public final ProgressBar progress;
    public final BottomNavigationView navigation;

    /**
     * The root is cast to FrameLayout, so the layout's top view must be one; the other lookups are
     * by id under it and give null where an id is absent.
     */
    public LiveBinding(View root) {
        this.root = (FrameLayout) root;
        videoFrame = root.findViewById(R.id.videoFrame);
        video = root.findViewById(R.id.video);
        // control and info wrap the sub-layouts found under the ids control and widget in their
        // own bindings.
        control = new TitleBinding(root.findViewById(R.id.control));
        info = new InfoBinding(root.findViewById(R.id.widget));
        panel = root.findViewById(R.id.panel);
        group = root.findViewById(R.id.group);
        channel = root.findViewById(R.id.channel);
        epg = root.findViewById(R.id.epg);
        progress = root.findViewById(R.id.progress);
        navigation = root.findViewById(R.id.navigation);
    }

    public static LiveBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's layout parameters are not
        // resolved against any parent here.
        return new LiveBinding(inflater.inflate(R.layout.activity_live, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
