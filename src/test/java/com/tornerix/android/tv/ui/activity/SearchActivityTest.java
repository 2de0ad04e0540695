/*
 * Runs SearchActivity and its result pages against two sites served by an HTTP server on this
 * machine. Every app request is routed there through a proxy rule added to the shared HTTP client.
 * Each test builds HomeActivity, starts the search from it and builds the activity from the
 * recorded intent. results() pumps the main looper until CollectFragment has heard from every
 * site. The server and proxy rule are created before each test and removed after it; the site
 * config is applied anew in each setup.
 */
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

import unnamed.AppState;
import com.tornerix.android.tv.bean.Collect;
import unnamed.CollectFragment;
import unnamed.HttpClients;
import unnamed.Prefs;
import unnamed.ProxyRule;
import unnamed.SearchFragment;

import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.bean.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * A new server for each test, bound to a free port.
     */
    private HttpServer server;
    /**
     * Kept so stopSites removes exactly this rule from the shared list.
     */
    private ProxyRule route;

    // Two searchable sites answer from a server on this machine; one finds the title. The app's
    // requests go through a proxy rule to the same server, so nothing leaves the machine.
    @Before
    public void startSites() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // getQuery() can be null. String.valueOf turns that into the text null, so the
            // contains checks fail quietly instead of throwing.
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            // Site a finds a folder for "folder"; the folder's page holds one title.
            String found = query.contains("t=7") || query.contains("ids=71") ? "{\"list\":[{\"vod_id\":\"71\",\"vod_name\":\"夹内片\"}]}"
                    : query.contains("wd=folder") || query.contains("ids=7") ? "{\"list\":[{\"vod_id\":\"7\",\"vod_name\":\"合集\",\"vod_tag\":\"folder\"}]}"
                    : "{\"list\":[{\"vod_id\":\"1\",\"vod_name\":\"三体\"}]}";
            // Only path /a answers with items; /b always gives an empty list. In the chain above,
            // ids=71 is tested before ids=7 because ids=71 also contains ids=7; in the other
            // order, the folder's page would return the folder again.
            byte[] body = (path.equals("/a") ? found : "{\"list\":[]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            // The exact length was sent, so the whole body is written and the exchange closed.
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        route = new ProxyRule();
        // The rule has an empty host, and its url points at the local server.
        route.host = "";
        route.url = local;
        // The cache is cleared after the rule is added, so no lookup cached before the rule
        // existed is reused.
        HttpClients.shared.proxySettings.entries.add(route);
        HttpClients.shared.proxySettings.cache.clear();
        // A temporary config with sites a and b, both type 1, whose api addresses are the server's
        // /a and /b paths.
        File file = File.createTempFile("vod", ".json");
        Files.write(file.toPath(), ("{\"sites\":[{\"key\":\"a\",\"name\":\"A\",\"type\":1,\"api\":\"" + local + "/a\"},"
                + "{\"key\":\"b\",\"name\":\"B\",\"type\":1,\"api\":\"" + local + "/b\"}]}").getBytes(StandardCharsets.UTF_8));
        AppState.INSTANCE.applyConfig(Config.find("file://" + file.getPath(), 0));
    }

    @After
    public void stopSites() {
        // The rule is removed and the cache cleared again, so later tests are not routed to a
        // stopped server.
        HttpClients.shared.proxySettings.entries.remove(route);
        HttpClients.shared.proxySettings.cache.clear();
        server.stop(0);
    }

    /**
     * start() is recorded on home's shadow rather than launched, and the recorded intent is then
     * built into the activity. A null siteKey searches every site, and a key limits the search to
     * that one site.
     */
    private static SearchActivity open(HomeActivity home, String keyword, String siteKey) {
        SearchActivity.start(home, keyword, siteKey, null, null);
        return Robolectric.buildActivity(SearchActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
    }

    // Runs the main looper until the results page has heard from every site.
    private static CollectFragment results(SearchActivity search) throws InterruptedException {
        CollectFragment page = null;
        // Loops up to 100 times until the page exists and its loaded entries cover its sites. A
        // timeout returns what it has, which can be null.
        for (int i = 0; i < 100 && (page == null || page.loaded.size() < page.sites.size()); i++) {
            ShadowLooper.idleMainLooper();
            page = (CollectFragment) search.getSupportFragmentManager().findFragmentByTag(CollectFragment.class.getSimpleName());
            // The sleep gives the server threads time to answer before the next looper pass.
            Thread.sleep(50);
        }
        return page;
    }

    @Test
    public void aSearchListsTheSitesThatFoundTheTitle() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CollectFragment page = results(open(home, "三体", null));
        // With no site key, both configured sites are searched.
        assertEquals(2, page.sites.size());
        // "All" first, then the one site that found something.
        assertEquals(2, page.items.size());
        // Entry 0 is the all entry, holding the found title; entry 1 is site a, and b is left out
        // because it found nothing.
        assertEquals("a", ((Collect) page.items.get(1)).getSite().getKey());
        assertEquals("三体", ((Collect) page.items.get(0)).getList().get(0).getName());
        // Limited to site b, which answers with nothing, so only the all entry remains.
        page = results(open(home, "三体", "b"));
        assertEquals(1, page.sites.size());
        assertEquals(1, page.items.size());
    }

    @Test
    public void aSearchedKeywordIsKeptUntilItIsLongPressed() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SearchActivity search = open(home, "三体", null);
        // Advances the main looper by 250 ms, so work the search posted with a delay runs before
        // the preference is read.
        ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The saved keywords are stored as a JSON array string.
        assertEquals("[\"三体\"]", Prefs.getString("keyword", ""));
        // An empty keyword opens the search page itself, where the saved words are listed.
        search = open(home, "", null);
        SearchFragment words = (SearchFragment) search.getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getSimpleName());
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) words.binding.wordRecycler;
        // Measured and laid out by hand, so getChildAt(0) has a row to long-press.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        // A long press removes the word both from the list and from the stored preference.
        list.getChildAt(0).performLongClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("[]", Prefs.getString("keyword", ""));
    }

    @Test
    public void aKeywordFromTheHomeScreenOpensItsResults() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // This start overload takes four arguments, unlike the five that open() passes.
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
        // The results page replaces the search page in the container, so it is also the fragment
        // found by id.
        assertSame(results, manager.findFragmentById(R.id.container));
    }

    @Test
    public void aFolderFoundBySearchOpensOnItsOwnScreenWithItsTitles() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The keyword folder makes site a answer with one item tagged folder.
        SearchActivity search = open(home, "folder", null);
        CollectFragment page = results(search);
        androidx.recyclerview.widget.RecyclerView grid = (androidx.recyclerview.widget.RecyclerView) page.binding.recycler;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // clickable() finds the view under the first row that has the click listener. If none
        // exists it returns null, and this call throws.
        clickable(grid.getChildAt(0)).performClick();
        Intent started = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(FolderActivity.class.getName(), started.getComponent().getClassName());
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class, started).setup().get();
        unnamed.FolderFragment fragment = (unnamed.FolderFragment) folder.getSupportFragmentManager().findFragmentById(R.id.folder);
        unnamed.TypeFragment titles = null;
        // Up to 200 rounds, because the folder page loads its titles over HTTP. The TypeFragment
        // is looked up again each round until it appears with items.
        for (int i = 0; i < 200 && (titles == null || titles.adapter.items.isEmpty()); i++) {
            ShadowLooper.idleMainLooper();
            titles = (unnamed.TypeFragment) fragment.getChildFragmentManager().findFragmentById(R.id.container);
            Thread.sleep(50);
        }
        // The title comes from the server's answer for ids=71 or t=7.
        assertEquals("夹内片", titles.adapter.items.get(0).getName());
    }

    // The view under view that takes the click.
    private static android.view.View clickable(android.view.View view) {
        // Depth-first: returns the view itself if it has a click listener, otherwise the first
        // such view among its children, otherwise null.
        if (view.hasOnClickListeners()) return view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = clickable(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
