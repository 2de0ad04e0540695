package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanmo.android.lab.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CollectFragment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aKeywordFromTheHomeScreenOpensItsResults() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SearchActivity.start(home, "三体", null, null);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        // The search page hands the keyword on to the results page, which takes its place.
        FragmentManager manager = search.getSupportFragmentManager();
        Fragment results = manager.findFragmentByTag(CollectFragment.class.getSimpleName());
        assertTrue(results instanceof CollectFragment);
        assertEquals("三体", results.requireArguments().getString("keyword"));
        assertSame(results, manager.findFragmentById(R.id.container));
    }
}
