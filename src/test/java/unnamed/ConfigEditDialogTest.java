/*
 * Checks that a VOD config entered by URL in the settings dialog is fetched over HTTP and becomes
 * the app's loaded source. Before each test, a loopback HttpServer starts serving a fixed two-site
 * JSON config and the shared AppState is reset; the server stops after the test. The test opens
 * home on the settings page, clicks the vod row to open the edit dialog, and fills in the server
 * URL and a name. After confirming, it waits until both sites are loaded, then checks the config
 * URL, the home site and the row's label.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.ui.activity.HomeActivity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sources: a VOD config added by its address in the settings is loaded and its sites used. */
@RunWith(RobolectricTestRunner.class)
public class ConfigEditDialogTest {
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back later through getAddress();
        // the second 0 leaves the backlog at the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config.json", exchange -> {
            // Two sites, so waiting for a size of 2 shows the whole list arrived; the first one,
            // keyed "one", is the site expected as home.
            byte[] body = "{\"sites\":[{\"key\":\"one\",\"name\":\"站一\",\"type\":1,\"api\":\"http://x/api\"},{\"key\":\"two\",\"name\":\"站二\",\"type\":1,\"api\":\"http://x/api\"}]}".getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent as the content length, so the client reads a
            // fixed-length body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The loaded config outlives a test in the sandbox; a process starts with none.
        AppState.instance.reset();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void aConfigAddedByItsAddressIsLoaded() {
        // Position 1 makes home start on its settings page, so pager item 1 can be cast to
        // SettingFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("nav_position", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        SettingFragment setting = (SettingFragment) home.pagerAdapter.getItem(1);
        setting.binding.vod.performClick();
        // Idling the main looper runs the pending fragment transaction, so the dialog is attached
        // and is the only child fragment when it is read next.
        shadowOf(Looper.getMainLooper()).idle();
        ConfigEditDialog dialog = (ConfigEditDialog) setting.getChildFragmentManager().getFragments().get(0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json";
        ((TextInputEditText) dialog.binding.url).setText(url);
        ((TextInputEditText) dialog.binding.name).setText("本地");
        ((MaterialButton) dialog.binding.positive).performClick();
        // Confirming starts the load, so the assertions wait until both served sites are present.
        Screens.await(() -> AppState.instance.getSites().size() == 2);
        assertEquals(2, AppState.instance.getSites().size());
        assertEquals(url, AppState.instance.getConfig().getUrl());
        // The home site is expected to be the first entry of the served list.
        assertEquals("站一", AppState.instance.getHome().getName());
        // The settings row shows the name typed in the dialog, not the URL.
        assertEquals("本地", setting.binding.vodUrl.getText().toString());
    }
}
