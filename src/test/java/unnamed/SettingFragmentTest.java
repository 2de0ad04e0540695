package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.tornerix.android.tv.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main settings page: its rows open their dialogs and pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private static Fragment lastChild(Fragment parent) {
        java.util.List<Fragment> fragments = parent.getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void rowsOpenTheirDialogsAndPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("nav_position", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        SettingFragment setting = (SettingFragment) home.pagerAdapter.getItem(1);
        setting.binding.live.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfigEditDialog config = (ConfigEditDialog) lastChild(setting);
        assertEquals(1, config.configType);
        assertTrue(config.dialog.isShowing());
        setting.binding.doh.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        setting.binding.tmdb.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TmdbConfigDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        setting.binding.player.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<Fragment> pages = home.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(pages.size() - 1) instanceof PlayerSettingFragment);
        assertTrue(setting.isHidden());
    }
}
