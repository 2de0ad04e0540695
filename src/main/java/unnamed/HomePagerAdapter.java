package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of the home screen: 0 the VOD home, 1 the settings. getItem gives the page made or restored at a
 * position (made the first time it is asked for), null past the last page.
 */
public final class HomePagerAdapter extends FragmentPagerAdapter {
    public final Fragment[] pages = new Fragment[2];

    public HomePagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Fragment getItem(int position) {
        if (position < 0 || position >= pages.length) return null;
        if (pages[position] == null) pages[position] = position == 0 ? new VodFragment() : new SettingFragment();
        return pages[position];
    }

    // A page the fragment manager restored takes the place of one made here.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages[position] = fragment;
        return fragment;
    }
}
