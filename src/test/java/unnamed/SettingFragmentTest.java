/*
 * Opens home on the settings tab and checks what its rows open. The live row opens a config editor
 * for type 1, and the DoH and TMDB rows open dialogs. The player row replaces the tab with the
 * player settings page. The history row reloads a config that was used before. In the live list,
 * long presses set the boot and pass flags on every live source, and those flags survive a reload
 * of the same config.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.ui.activity.HomeActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main settings page: its rows open their dialogs and pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Returns the child fragment added last, which is the one a row just opened; it fails if the
     * list is empty.
     */
    private static Fragment lastChild(Fragment parent) {
        java.util.List<Fragment> fragments = parent.getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void rowsOpenTheirDialogsAndPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("nav_position", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        SettingFragment setting = (SettingFragment) home.pagerAdapter.getItem(1);
        // The live row opens the config editor as a child fragment with type 1, the same type the
        // live test below passes to Config.find.
        setting.binding.live.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfigEditDialog config = (ConfigEditDialog) lastChild(setting);
        assertEquals(1, config.configType);
        assertTrue(config.dialog.isShowing());
        setting.binding.doh.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The TMDB dialog is shown at once, without the looper being idled first.
        setting.binding.tmdb.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TmdbConfigDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The player page is added to home's manager, and the settings fragment is hidden rather
        // than removed.
        setting.binding.player.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<Fragment> pages = home.getSupportFragmentManager().getFragments();
        assertTrue(pages.get(pages.size() - 1) instanceof PlayerSettingFragment);
        assertTrue(setting.isHidden());
    }

    @Test
    public void aConfigUsedBeforeIsPickedFromTheHistoryRow() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // Two config files, each with one site, so the loaded home site shows which config is in
        // use.
        Files.write(new File(dir, "history-a.json").toPath(), "{\"sites\":[{\"key\":\"a\",\"name\":\"站甲\",\"type\":1,\"api\":\"http://x/a\"}]}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "history-b.json").toPath(), "{\"sites\":[{\"key\":\"b\",\"name\":\"站乙\",\"type\":1,\"api\":\"http://x/b\"}]}".getBytes(StandardCharsets.UTF_8));
        // Type 0 is the VOD config, and update stores it in the history.
        Config.create(0).url("file://" + dir + "/history-a.json").name("甲").update();
        // The latest config is the one in use: 乙 is used after 甲.
        Thread.sleep(10);
        Config.create(0).url("file://" + dir + "/history-b.json").name("乙").update();
        // reset drops the loaded state, so the new home loads the latest stored config, which is
        // 乙.
        AppState.instance.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("nav_position", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        SettingFragment setting = (SettingFragment) home.pagerAdapter.getItem(1);
        // The config loads in the background, so the test waits until sites have been posted to
        // the main thread.
        Screens.await(() -> !AppState.instance.getSites().isEmpty());
        assertEquals("站乙", AppState.instance.getHome().getName());
        setting.binding.vodHistory.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfigHistoryDialog history = null;
        for (Fragment fragment : setting.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ConfigHistoryDialog) history = (ConfigHistoryDialog) fragment;
        }
        // The configs used before are listed; 甲 is picked again.
        Screens.clickText(history.getDialog().getWindow().getDecorView(), "甲");
        // Picking 甲 starts a reload. The wait ends once the URL row shows its name, and by then
        // its site is the home site.
        Screens.await(() -> "甲".equals(setting.binding.vodUrl.getText().toString()));
        assertEquals("站甲", AppState.instance.getHome().getName());
        assertEquals("甲", setting.binding.vodUrl.getText().toString());
    }

    @Test
    public void longPressingALiveSourceInTheLiveListTogglesBootAndPassForEverySource() throws Exception {
        byte[] config = "{\"lives\":[{\"name\":\"甲\",\"url\":\"http://localhost:9/a.m3u\"},{\"name\":\"乙\",\"url\":\"http://localhost:9/b.m3u\"}]}".getBytes(StandardCharsets.UTF_8);
        // The server serves the live config on a free port. Applying the config with update()
        // loads its two lives and stores the config.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("localhost", 0), 0);
        server.createContext("/lives.json", exchange -> {
            exchange.sendResponseHeaders(200, config.length);
            exchange.getResponseBody().write(config);
            exchange.close();
        });
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort() + "/lives.json";
        LiveConfigFactory.INSTANCE.applyConfig(Config.find(url, 1).update());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("nav_position", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        SettingFragment setting = (SettingFragment) home.pagerAdapter.getItem(1);
        setting.binding.liveHome.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveDialogFragment lives = (LiveDialogFragment) lastChild(setting);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) lives.binding.recycler;
        // Measuring and laying out the list with fixed bounds makes it bind rows, so view holders
        // exist for positions 0 and 1; before a layout the lookup would find none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // A long press on row 0 sets boot, and a long press on row 1's pass button sets pass. The
        // loop checks that both flags are set on every source, not only on the row that was
        // pressed.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.lanmo.android.lab.R.id.pass).performLongClick();
        for (com.tornerix.android.tv.bean.Live live : LiveConfigFactory.INSTANCE.getAll()) {
            assertTrue(live.isBoot());
            assertTrue(live.isPass());
        }
        // Kept for the next time the config loads.
        LiveConfigFactory.INSTANCE.applyConfig(Config.find(url, 1));
        server.stop(0);
        // After the config is applied again, every live source still has both flags set.
        assertTrue(LiveConfigFactory.INSTANCE.getAll().stream().allMatch(live -> live.isBoot() && live.isPass()));
    }
}
