/*
 * Pairs a TabLayout with a mutable selected flag that starts false.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutHolder {

    public final TabLayout tabLayout;
    public boolean selected;

    public TabLayoutHolder(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
