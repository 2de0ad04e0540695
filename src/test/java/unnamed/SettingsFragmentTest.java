/*
 * Covers rows of the enhance settings list opened through Screens.openEnhance: novel sources,
 * spider warm-up sites, player kernel, reset action, fullscreen web home and login-state paths.
 * Each test builds a fresh HomeActivity, clicks a row's binding view, then works the dialog it
 * opens. An AlertDialog is found as the latest dialog through ShadowDialog, and a fragment dialog
 * as the newest fragment of its type in the support fragment manager. The main looper is idled
 * after clicks so posted saves and dismissals have run before results are read back through the
 * app's accessors.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.chip.ChipGroup;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.NovelSourceConfig;
import com.tornerix.android.tv.ui.activity.HomeActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The enhance list: the novel source manager keeps the sites picked as chips. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void aTypedNovelSourceIsAddedToTheDefaultsAndSaved() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.openEnhance(home).binding.novelSource.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // enabledChips shows one chip per enabled site rule.
        ChipGroup chips = dialog.findViewById(com.lanmo.android.lab.R.id.enabledChips);
        // Nothing saved yet: the default rules are shown.
        assertEquals(NovelSourceConfig.defaultRules().size(), chips.getChildCount());
        ((EditText) dialog.findViewById(com.lanmo.android.lab.R.id.ruleInput)).setText("起点");
        // Add turns the typed rule into one more chip. Nothing is saved until the positive button
        // is pressed.
        dialog.findViewById(com.lanmo.android.lab.R.id.add).performClick();
        assertEquals(NovelSourceConfig.defaultRules().size() + 1, chips.getChildCount());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The saved list keeps the three default rules in their order and appends the typed one
        // after them.
        assertEquals(List.of("小说", "书", "novel", "起点"), NovelSourceConfig.get().getEnabledSites());
    }

    @Test
    public void theSpiderSitesPickedForWarmUpAreSavedAndCounted() throws Exception {
        File config = new File(RuntimeEnvironment.getApplication().getFilesDir(), "warmup.json");
        // The config has one type-1 site and two type-3 sites with csp_ APIs. Only the two type-3
        // sites are expected in the custom pick list.
        Files.write(config.toPath(), ("{\"sites\":[{\"key\":\"web\",\"name\":\"网站\",\"type\":1,\"api\":\"http://127.0.0.1:1/\"},"
                + "{\"key\":\"a\",\"name\":\"爬甲\",\"type\":3,\"api\":\"csp_A\"},{\"key\":\"b\",\"name\":\"爬乙\",\"type\":3,\"api\":\"csp_B\"}]}").getBytes(StandardCharsets.UTF_8));
        Config.create(0).url("file://" + config).name("预热").update();
        // Clears the config kept in the sandbox so the file above is loaded, and removes any saved
        // warm-up picks.
        AppState.instance.reset();
        Prefs.remove("csp_warmup_sites");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The pick list is built from the loaded sites, so the test waits until all three are
        // present.
        Screens.await(() -> AppState.instance.getSites().size() == 3);
        SettingsFragment enhance = Screens.openEnhance(home);
        enhance.binding.cspWarmup.performClick();
        // The custom option lists the spider sites only; the second one is picked.
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(com.lanmo.android.lab.R.string.setting_csp_warmup_custom));
        // Advances the main looper clock by 200 ms, so delayed posts run before the newest dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = pick.getListView();
        // Two rows: the two spider sites, with the type-1 site left out.
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is site "b". The id is passed the same value as the position.
        list.performItemClick(list.getChildAt(1), 1, 1);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("b"), KeywordType.getCspWarmupSites());
        // A custom pick is expected to set mode 2. The summary is the count string formatted with
        // the one picked site.
        assertEquals(2, KeywordType.getCspWarmupMode());
        assertEquals(home.getString(com.lanmo.android.lab.R.string.setting_csp_warmup_custom_count, 1), enhance.binding.cspWarmupText.getText().toString());
    }

    // Picks the item at index in the single-choice dialog shown last.
    private static void pick(int index) {
        // getChildAt(index) needs the rows to be laid out already. The position and id are both
        // given the index.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(index), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theKernelPickedInTheEnhanceListIsTheOneVideosOpenWith() {
        // Prefs.put takes the value first and then the key. Kernel 0 is stored first so that
        // picking 2 is a real change.
        Prefs.put(0, "player");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.openEnhance(home).binding.playerPicker.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(2);
        // A single-choice pick both saves the kernel and closes the dialog, with no confirm
        // button.
        assertEquals(2, PlayerUtils.getPlayerType());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theResetButtonsActionIsPickedInTheEnhanceList() {
        // The reset action starts at 0, so picking 1 must store a change.
        Prefs.putInt(0, "reset");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.openEnhance(home).binding.reload.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(1);
        assertEquals(1, Prefs.getInt("reset", 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void turningFullscreenWebHomeOffBringsHomeBackToItsNormalChrome() {
        // Fullscreen web home is on, and a stored startup chrome asks for immersive mode, so home
        // starts immersive.
        Prefs.putBoolean(true, "web_home_fullscreen");
        Prefs.putBoolean(true, "web_home_startup_user_chrome");
        Prefs.putString("{\"mode\":\"immersive\"}", "web_home_startup_chrome");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertEquals("immersive", home.homeCallback.mode);
        SettingsFragment enhance = Screens.openEnhance(home);
        enhance.binding.webHomeFullscreen.performClick();
        // Turning fullscreen off switches the mode to normal during the click itself, without an
        // idle. It also shows the first tab's app bar again.
        assertEquals("normal", home.homeCallback.mode);
        assertEquals(View.VISIBLE, ((View) ((VodFragment) home.pagerAdapter.getItem(0)).binding.appBar).getVisibility());
        assertEquals(home.getString(com.lanmo.android.lab.R.string.setting_off), enhance.binding.fullscreenStatus.getText().toString());
        // The home page stays subscribed to app events until it is destroyed.
        controller.destroy();
    }

    // The dialog of that type shown last in the manager.
    private static <T extends Fragment> T shown(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        // Walks the list from its end, so the most recently added fragment of the type wins.
        // Returns null when there is none.
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) if (type.isInstance(fragments.get(i))) return type.cast(fragments.get(i));
        return null;
    }

    @Test
    public void theLoginStatePathsAreNotSavedUntilOneIsChosen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.openEnhance(home).binding.loginState.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) shown(home.getSupportFragmentManager(), LoginStateDialog.class).binding.manage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The path picker opened by the login-state dialog's manage button.
        PathSelectorDialog picker = shown(home.getSupportFragmentManager(), PathSelectorDialog.class);
        // Once the path tree is read, the button offers to save again.
        Screens.await(() -> picker.binding.positive.isEnabled());
        assertEquals("保存", picker.binding.positive.getText().toString());
        // Saving with no path selected keeps the picker open and shows the none-selected summary.
        picker.binding.positive.performClick();
        assertEquals(home.getString(com.lanmo.android.lab.R.string.login_state_paths_none_selected), picker.binding.summary.getText().toString());
        assertTrue(picker.isAdded());
    }
}
