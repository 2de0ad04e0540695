/*
 * Checks that the rows of the danmaku settings page appear in a chain. The API row needs loading
 * on, the auto row also needs an API address, and the spider row also needs auto on. Turning
 * loading off hides all three again. Home opens on its settings tab and the danmaku row is
 * clicked; after the looper idles, the page is found among the activity's fragments. The API
 * address is typed into the page's child dialog and confirmed, and PlaybackUtils2 must then return
 * it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tornerix.android.tv.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The danmaku settings page, opened from its row on the settings tab of home. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuSettingsFragmentTest {

    @Test
    public void eachRowShowsOnceTheRowsAboveAllowIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("nav_position", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ((SettingFragment) home.pagerAdapter.getItem(1)).binding.danmaku.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DanmakuSettingsFragment page = null;
        // The page is picked by type from the activity's fragment list; if several matched, the
        // last one would be used.
        for (Object fragment : home.getSupportFragmentManager().getFragments()) if (fragment instanceof DanmakuSettingsFragment) page = (DanmakuSettingsFragment) fragment;
        View api = (View) page.binding.danmakuApi, auto = (View) page.binding.danmakuAuto;
        View load = (View) page.binding.danmakuLoad, spider = (View) page.binding.danmakuSpider;
        assertEquals(View.GONE, api.getVisibility());
        // Loading on: the API row shows; the auto row waits for an API address.
        load.performClick();
        assertEquals(View.VISIBLE, api.getVisibility());
        assertEquals(View.GONE, auto.getVisibility());
        api.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the address dialog is the page's only child fragment.
        SettingsDialog dialog = (SettingsDialog) page.getChildFragmentManager().getFragments().get(0);
        dialog.input.setText("http://danmaku.example/api");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored address is what unlocks the auto row checked next.
        assertEquals("http://danmaku.example/api", PlaybackUtils2.getDanmakuApiUrl());
        assertEquals(View.VISIBLE, auto.getVisibility());
        assertEquals(View.GONE, spider.getVisibility());
        // Turning auto on is the last condition the spider row needs.
        auto.performClick();
        assertEquals(View.VISIBLE, spider.getVisibility());
        // Loading off hides every row that rests on it.
        load.performClick();
        assertEquals(View.GONE, api.getVisibility());
        assertEquals(View.GONE, auto.getVisibility());
        assertEquals(View.GONE, spider.getVisibility());
    }
}
