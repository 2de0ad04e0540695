/*
 * Drives the settings tab and the enhance list against a local HTTP server that records each
 * request URI and counts POSTs. As the proxy for example.com, the server demands one fixed Basic
 * credential. It also fails every DoH query and only the first POST. The tests cover the debug log
 * row, the DoH choice, proxy rules with a password, cloud sync retry, and the lab's global proxy.
 * The static helpers here are also called from other test classes in the package. After each test
 * the shared clients' DNS and proxy state is cleared, so later tests resolve and connect directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.github.catvod.Proxy;
import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.ui.activity.HomeActivity;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Network settings: the local server, the DoH choice and the proxy rules, reached from the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSettingsTest {
    /**
     * A fresh server is created for each test in startServer.
     */
    private HttpServer server;
    /**
     * Request URIs in arrival order. The handler thread adds to the list under its monitor, and
     * tests compare its contents as a string.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * Incremented on the server thread and polled by the test thread, hence volatile.
     */
    private volatile int posts;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which local() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (requests) {
                requests.add(exchange.getRequestURI().toString());
            }
            // As the proxy of example.com it wants its user and password.
            String auth = exchange.getRequestHeaders().getFirst("Proxy-Authorization");
            // Only example.com requests without the expected credential are refused. The 407 reply
            // with Proxy-Authenticate makes the client retry with the rule's user and password, so
            // that URI is recorded twice.
            if ("example.com".equals(exchange.getRequestURI().getHost()) && !"Basic bWU6c2VjcmV0".equals(auth)) {
                exchange.getResponseHeaders().add("Proxy-Authenticate", "Basic realm=\"proxy\"");
                // A length of -1 sends the 407 with no body.
                exchange.sendResponseHeaders(407, -1);
                exchange.close();
                return;
            }
            byte[] body = "via proxy".getBytes(StandardCharsets.UTF_8);
            // The DoH server answers no records; the first post of a sync fails.
            boolean fail = exchange.getRequestURI().getPath().equals("/dns-query") || exchange.getRequestMethod().equals("POST") && posts++ == 0;
            exchange.sendResponseHeaders(fail ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // The DoH choice and the rules stay in the shared clients: later tests resolve and connect
        // directly again.
        HttpClients.shared.dns.configRef = null;
        HttpClients.shared.dns.dohResolver = null;
        HttpClients.shared.proxySettings.entries.clear();
        HttpClients.shared.proxySettings.cache.clear();
        // The global proxy setting is also dropped, so no request of a later test goes through
        // this server.
        ConfigRepository.getProxyConfig().proxy = null;
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private String local() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static void idle() {
        // Robolectric's main looper is paused, so posted UI work such as fragment transactions and
        // dialogs runs only when idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SettingFragment openSettings() {
        // nav_position 1 opens home on the settings tab, which is item 1 of the pager adapter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("nav_position", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        return (SettingFragment) home.pagerAdapter.getItem(1);
    }

    // The enhance list, opened from its row on the settings tab.
    static SettingsFragment openEnhance(SettingFragment setting) {
        setting.binding.enhance.performClick();
        idle();
        // The enhance list is added to the settings fragment's parent manager. The first
        // SettingsFragment found there is returned, and the method fails if none was added.
        for (Object fragment : setting.getParentFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment) return (SettingsFragment) fragment;
        }
        throw new AssertionError("no enhance list");
    }

    // Picks an item of the single-choice dialog the fragment shows.
    static void choose(androidx.fragment.app.Fragment fragment, int index) {
        idle();
        // The choice dialog is looked up by the simple name of ChoiceDialog, used as its tag in
        // the fragment's child manager. Passing index as both position and id selects that entry.
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(ChoiceDialog.class.getSimpleName());
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        alert.getListView().performItemClick(null, index, index);
        idle();
    }

    @Test
    public void theDebugLogRowServesTheLog() throws Exception {
        SettingsFragment enhance = openEnhance(openSettings());
        enhance.binding.debugLog.performClick();
        idle();
        // The row turns the debug log store on. The app's local server, on Proxy.getPort(), then
        // serves the device JSON and the log text.
        assertTrue(com.github.catvod.crawler.DebugLogStore.isEnabled());
        String base = "http://127.0.0.1:" + Proxy.getPort();
        assertTrue(HttpClients.getString(base + "/device").startsWith("{"));
        assertTrue(HttpClients.getString(base + "/debug/logs").contains("logs service ready"));
    }

    @Test
    public void theChosenDohServerAnswersTheNextLookup() throws Exception {
        File file = File.createTempFile("vod", ".json");
        // The config has no sites and a single DoH entry that points at this server's /dns-query.
        Files.write(file.toPath(), ("{\"sites\":[],\"doh\":[{\"name\":\"Local\",\"url\":\"" + local() + "/dns-query\"}]}").getBytes(StandardCharsets.UTF_8));
        AppState.INSTANCE.applyConfig(Config.find("file://" + file.getPath(), 0));
        SettingFragment setting = openSettings();
        setting.binding.doh.performClick();
        // Index 1 picks the "Local" entry, as the row text then confirms.
        choose(setting, 1);
        assertEquals("Local", setting.binding.dohText.getText().toString());
        try {
            // The lookup must go through the chosen DoH server. Since the server answers 500, the
            // lookup throws UnknownHostException, which is caught, and the recorded request shows
            // the server was asked.
            HttpClients.shared.dns.lookup("example.com");
        } catch (java.net.UnknownHostException expected) {
            // The local server answers no records.
        }
        assertTrue(requests.toString(), requests.get(0).startsWith("/dns-query"));
    }

    @Test
    public void aProxyRuleSendsItsHostsThroughItsProxyWithItsPassword() throws Exception {
        SettingsFragment enhance = openEnhance(openSettings());
        enhance.binding.proxyConfig.performClick();
        idle();
        ConfigFragment2 rules = null;
        for (Object fragment : enhance.getParentFragmentManager().getFragments()) {
            if (fragment instanceof ConfigFragment2) rules = (ConfigFragment2) fragment;
        }
        // Text mode lets rules be typed as lines of a host followed by its proxy URL.
        rules.binding.modeGroup.check(com.lanmo.android.lab.R.id.textMode);
        String proxy = "http://me:secret@" + local().substring(7);
        rules.binding.rulesText.setText("example.com " + proxy);
        // The test button reaches the rule's proxy.
        rules.binding.proxyTest.performClick();
        // The test button must end in the success toast that names this proxy.
        SettingsBackupTest.awaitToast(rules.getString(com.lanmo.android.lab.R.string.setting_proxy_test_success, proxy));
        ((AlertDialog) rules.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The request to example.com goes to this server as its proxy; the rule's credential is
        // what turns the 407 into this body.
        assertEquals("via proxy", HttpClients.getString("http://example.com/page"));
        // The first try is turned away; the second carries the rule's user and password.
        assertEquals("[http://example.com/page, http://example.com/page]", requests.toString());
    }

    @Test
    public void aFailedCloudSyncIsTriedAgain() throws Exception {
        SettingsFragment enhance = openEnhance(openSettings());
        enhance.binding.cloudClient.performClick();
        idle();
        // The cloud client is found by its tag in the activity's fragment manager, not in the
        // enhance list's manager.
        CloudClient client = (CloudClient) enhance.requireActivity().getSupportFragmentManager().findFragmentByTag("CloudClient");
        client.urlInput.setText(local() + "/sync");
        client.syncButton.performClick();
        // The first post fails; the retry a second later goes through and ends the sync.
        for (int i = 0; i < 100 && (posts < 2 || client.progress.getVisibility() == android.view.View.VISIBLE); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals(2, posts);
        assertEquals(android.view.View.GONE, client.progress.getVisibility());
        // The sync URL is saved in preferences under KEY_URL.
        assertEquals(local() + "/sync", Prefs.getString(CloudClient.KEY_URL, ""));
    }

    @Test
    public void theLabsGlobalProxyCarriesAllButLocalRequests() throws Exception {
        SettingsFragment enhance = openEnhance(openSettings());
        enhance.binding.lab.performClick();
        // The lab row starts LabActivity. The test builds that activity itself from the captured
        // intent.
        Intent started = shadowOf(enhance.requireActivity()).getNextStartedActivity();
        com.tornerix.android.tv.lab.LabActivity lab = Robolectric.buildActivity(com.tornerix.android.tv.lab.LabActivity.class, started).setup().get();
        // The TextView with this exact text opens the lab's settings dialog, whose decor view
        // holds the form.
        find(lab.getWindow().getDecorView(), android.widget.TextView.class, "设置").performClick();
        idle();
        android.view.View form = lab.dialog.getWindow().getDecorView();
        ((android.widget.CompoundButton) find(form, com.google.android.material.materialswitch.MaterialSwitch.class, "全局代理")).setChecked(true);
        // The port field is found by its hint and set to this server's port, so the server becomes
        // the global proxy.
        com.google.android.material.textfield.TextInputLayout port = find(form, com.google.android.material.textfield.TextInputLayout.class, "全局代理端口");
        port.getEditText().setText(String.valueOf(server.getAddress().getPort()));
        lab.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // example.org is fetched through the proxy and recorded with its absolute URI. The local
        // address bypasses the proxy and is recorded as a bare path, in that order.
        assertEquals("via proxy", HttpClients.getString("http://example.org/page"));
        // Local addresses are on the default no-proxy list.
        HttpClients.getString(local() + "/direct");
        assertEquals("[http://example.org/page, /direct]", requests.toString());
    }

    // The first view of the type whose text (or hint) is the text.
    static <T extends android.view.View> T find(android.view.View view, Class<T> type, String text) {
        // A view matches only if it is of the given type and its TextView text, or TextInputLayout
        // hint, equals the text; other views never match by text. The search is depth-first from
        // the given view and returns the first match, or null if there is none.
        if (type.isInstance(view)) {
            CharSequence shown = view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText()
                    : view instanceof com.google.android.material.textfield.TextInputLayout ? ((com.google.android.material.textfield.TextInputLayout) view).getHint() : null;
            if (shown != null && text.equals(shown.toString())) return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
