package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding of the home screen: the pager of home pages above the bottom navigation.
 */
public final class ActivityHomeBinding implements ViewBinding {
    public final LinearLayout root;

    public final BottomNavigationView navigation;

    public final ViewPager pager;

    public ActivityHomeBinding(LinearLayout root, BottomNavigationView navigation, ViewPager pager) {
        this.root = root;
        this.navigation = navigation;
        this.pager = pager;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_home, null, false);
        return new ActivityHomeBinding((LinearLayout) view, view.findViewById(R.id.navigation), view.findViewById(R.id.pager));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
