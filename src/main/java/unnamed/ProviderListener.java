package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout tab listener: a listener overrides only the tab events it acts on; the others do
 * nothing.
 */
public interface ProviderListener extends TabLayout.OnTabSelectedListener {
    @Override
    default void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
    }
}
