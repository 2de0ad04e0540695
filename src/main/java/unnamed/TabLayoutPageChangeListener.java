/*
 * Mirrors page scrolling onto a TabLayout that is held only weakly, so each callback does nothing
 * once the layout is gone. onPageScrollStateChanged keeps the current and previous scroll states,
 * and the other two callbacks use that pair to decide how the tabs follow.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageChangeListener implements PageChangeCallback {
    public final WeakReference tabLayoutRef;
    public int scrollState;
    public int previousScrollState;

    public TabLayoutPageChangeListener(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference(tabLayout);
    }

    @Override
    public final void onPageScrolled(float positionOffset, int position) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            int state = this.scrollState;
            // Both flags are true outside state 2. In state 2, the first needs a previous state of
            // 1 and the second needs a previous state other than 0.
            tabLayout.setScrollPosition(position, positionOffset, state != 2 || this.previousScrollState == 1, state != 2 || this.previousScrollState != 0, false);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            tabLayout.e0 = this.scrollState;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        // Skips a tab that is already selected and any position beyond the tab count.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            int state = this.scrollState;
            tabLayout.selectTab(tabLayout.getTabAt(position), state == 0 || (state == 2 && this.previousScrollState == 0));
        }
    }
}
