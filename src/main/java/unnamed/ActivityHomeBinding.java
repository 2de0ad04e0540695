/*
 * Binds the home screen layout by looking up its navigation bar, pager and wall image inside a
 * FrameLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tornerix.android.tv.ui.custom.ContextWallImageView;

/**
 * View binding of the home screen: the pager of home pages above the bottom navigation, over the
 * wall.
 */
public final class ActivityHomeBinding implements ViewBinding {
    public final FrameLayout root;

    public final BottomNavigationView navigation;

    public final ViewPager pager;

    public final ContextWallImageView wallImage;

    public ActivityHomeBinding(FrameLayout root, BottomNavigationView navigation, ViewPager pager, ContextWallImageView wallImage) {
        this.root = root;
        this.navigation = navigation;
        this.pager = pager;
        this.wallImage = wallImage;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_home, null, false);
        // The root is cast to FrameLayout, and the three children are found by id under it;
        // findViewById gives null for an id missing from the layout, so a field would then hold
        // null.
        return new ActivityHomeBinding((FrameLayout) view, view.findViewById(R.id.navigation), view.findViewById(R.id.pager), view.findViewById(R.id.wallImage));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
