/*
 * Tab listener whose kind picks both the behavior and the type that target is cast to, so the two
 * must match. Kind 0 selects and reloads a config file, kind 1 switches the player render mode,
 * and kind 2 or any other kind moves a pager to the tab position.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class PageSelectionListener implements ProviderListener {
    public final int kind;
    public final Object target;

    public PageSelectionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (kind) {
            case 0 -> {
                MpvConfigRepo owner = (MpvConfigRepo) target;
                // Tab positions map to these names in order; a position outside them is ignored.
                String[] files = {"mpv.conf", "input.conf", "scripts"};
                int position = tab.getPosition();
                if (position < 0 || position >= files.length) return;
                owner.selectedFile = files[position];
                owner.reload();
            }
            case 1 -> {
                PlayerPerformanceDialog owner = (PlayerPerformanceDialog) target;
                // Tab changes are skipped while the dialog's updatingTabs flag is set.
                if (owner.updatingTabs) return;
                int position = tab.getPosition();
                int[] slots = PlaybackUtils2.DUAL_STREAM_INDICES.clone();
                // A position outside the slot table counts as slot 4, the default render branch.
                int index = position >= 0 && position < slots.length ? slots[position] : 4;
                // Slot 3 sets lyrics mode with render 3, and every other slot sets render mode
                // with render 4; the dialog is refreshed in both cases.
                if (index == 3) {
                    int type = PlayerUtils.getPlayerType();
                    FragmentHost.setPlayerType(type);
                    FragmentHost.setLyricsMode(type);
                    FragmentHost.setMpvRender(3);
                } else {
                    int type = PlayerUtils.getPlayerType();
                    FragmentHost.setPlayerType(type);
                    FragmentHost.setRenderMode(type);
                    FragmentHost.setMpvRender(4);
                }
                owner.refreshAll();
            }
            case 2 -> ((PagerView) target).setCurrentItem(tab.getPosition());
            default -> ((ViewPager2) target).setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        switch (kind) {
            case 1 -> {
                PlayerPerformanceDialog owner = (PlayerPerformanceDialog) target;
                if (owner.updatingTabs) return;
                int position = tab.getPosition();
                int[] slots = PlaybackUtils2.DUAL_STREAM_INDICES.clone();
                int index = position >= 0 && position < slots.length ? slots[position] : 4;
                // Leaving a tab only acts for slot 4, reapplying render 4 and refreshing the
                // dialog; other kinds do nothing on unselect.
                if (index == 4) {
                    int type = PlayerUtils.getPlayerType();
                    FragmentHost.setPlayerType(type);
                    FragmentHost.setRenderMode(type);
                    FragmentHost.setMpvRender(4);
                    owner.refreshAll();
                }
            }
        }
    }

    private void onPageShown(TabLayout.Tab tab) {
    }

    private void onPageHidden(TabLayout.Tab tab) {
    }

    private void onPageReset(TabLayout.Tab tab) {
    }
}
