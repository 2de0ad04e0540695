/*
 * Builds HomeActivity with Robolectric and checks how its bottom navigation and pager stay in
 * step. It opens on the VOD page by default. A nav_position extra selects the settings page, both
 * at creation and through onNewIntent. The live item starts LiveActivity instead of changing page.
 * The tests read the activity's binding and pagerAdapter fields directly and check each page
 * fragment's resumed state through the adapter.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;


import com.lanmo.android.lab.R;
import com.tornerix.android.tv.App;

import org.junit.Test;
import unnamed.SettingFragment;
import unnamed.VodFragment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void theProgramStartsOnTheHomeScreen() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        // By the time setup() returns, App.instance must be the Robolectric application object
        // itself.
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        assertTrue(activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        assertEquals(View.VISIBLE, activity.binding.navigation.getVisibility());
        // The selected menu item and the pager position must agree: vod goes with page 0.
        assertEquals(R.id.vod, activity.binding.navigation.getSelectedItemId());
        // The VOD home is the first page, shown and resumed.
        assertEquals(0, activity.binding.pager.getCurrentItem());
        assertTrue(activity.pagerAdapter.getItem(0) instanceof VodFragment);
        assertTrue(activity.pagerAdapter.getItem(0).isResumed());
    }

    @Test
    public void navPositionOpensTheSettingsTab() {
        // An extra of 1 makes the activity open on the settings tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("nav_position", 1);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertEquals(R.id.setting, activity.binding.navigation.getSelectedItemId());
        // The settings are the second page.
        assertEquals(1, activity.binding.pager.getCurrentItem());
        assertTrue(activity.pagerAdapter.getItem(1) instanceof SettingFragment);
        assertTrue(activity.pagerAdapter.getItem(1).isResumed());
        // onNewIntent is called directly on the live activity. With extra 0 the selection returns
        // to vod, and the binding must still be set afterwards.
        activity.onNewIntent(new Intent().putExtra("nav_position", 0));
        assertNotNull(activity.binding);
        assertEquals(R.id.vod, activity.binding.navigation.getSelectedItemId());
    }

    @Test
    public void theLiveItemOpensLiveTv() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Selecting the live item starts another activity, which the shadow records instead of
        // launching.
        activity.binding.navigation.setSelectedItemId(R.id.live);
        assertEquals(LiveActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Home stays on its page.
        assertEquals(R.id.vod, activity.binding.navigation.getSelectedItemId());
    }
}
