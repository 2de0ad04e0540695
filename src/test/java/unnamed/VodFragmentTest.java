/*
 * Tests the VOD home tab against a loopback HttpServer that serves the config and the site APIs.
 * serve registers a config with two type-1 sites and their category replies, stores that config,
 * and resets AppState so each HomeActivity loads it afresh. answer returns the given JSON for a
 * request without a query. For any query it returns a one-item list named after the path, so the
 * first grid title tells which site served the page. Tests wait on titles through Screens.await,
 * then drive the site list dialog, a folder item and the web home's script bridge.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.HomeActivity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The VOD home: the stored config's home site shows its categories and grid; the site list switches it. */
@RunWith(RobolectricTestRunner.class)
public class VodFragmentTest {
    /**
     * Created and started in serve before each test, and stopped in stop after it.
     */
    private HttpServer server;
    /**
     * Root URL of the server, including the port the system chose.
     */
    private String base;

    /**
     * A request with a query gets a list whose only title is the path plus 片, e.g. "/one片". A
     * request without a query gets json. The declared length is the UTF-8 byte count, since the
     * Chinese characters take several bytes each.
     */
    private void answer(String path, String json) {
        server.createContext(path, exchange -> {
            String query = exchange.getRequestURI().getQuery();
            byte[] body = (query != null ? "{\"list\":[{\"vod_id\":\"9\",\"vod_name\":\"" + path + "片\"}]}" : json).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        answer("/config.json", "{\"sites\":[{\"key\":\"one\",\"name\":\"站一\",\"type\":1,\"api\":\"" + base + "/one\"},"
                + "{\"key\":\"two\",\"name\":\"站二\",\"type\":1,\"api\":\"" + base + "/two\"}]}");
        answer("/one", "{\"class\":[{\"type_id\":\"1\",\"type_name\":\"电影\"},{\"type_id\":\"2\",\"type_name\":\"剧集\"}]}");
        answer("/two", "{\"class\":[{\"type_id\":\"5\",\"type_name\":\"动漫\"}]}");
        server.start();
        // Stores this server's config URL as the one the home activity loads.
        Config.create(0).url(base + "/config.json").name("本地").update();
        // The loaded config outlives a test in the sandbox; a process starts with none.
        AppState.instance.reset();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    // The first title of the category page shown, once it reads expected (or after the wait).
    private static String firstTitle(VodFragment home, String expected) {
        // If the wait ends without a match, the current title is still returned, so the caller's
        // assertEquals reports what was shown.
        Screens.await(() -> expected.equals(titleOf(home)));
        return titleOf(home);
    }

    private static String titleOf(VodFragment home) {
        TypeFragment page = TypeFragment.current(home);
        // Null while there is no current page or its grid has no items yet.
        return page == null || page.adapter.items.isEmpty() ? null : ((Vod) page.adapter.items.get(0)).getName();
    }

    @Test
    public void theHomeSiteShowsItsCategoriesAndTheSiteListSwitchesIt() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VodFragment home = (VodFragment) activity.pagerAdapter.getItem(0);
        assertEquals("/one片", firstTitle(home, "/one片"));
        // /one lists two categories, and the tab shows both.
        assertEquals(2, ((List) home.typeAdapter.items).size());
        assertEquals("站一", home.binding.title.getText().toString());
        // A plain click opens the site list as a child dialog of home.
        home.binding.title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> children = home.getChildFragmentManager().getFragments();
        // The newest child fragment is the dialog that was just shown.
        SiteGroupDialog dialog = (SiteGroupDialog) children.get(children.size() - 1);
        // The second site of the list becomes the home site and its categories show.
        Screens.clickText(dialog.getDialog().getWindow().getDecorView(), "站二");
        assertEquals("/two片", firstTitle(home, "/two片"));
        assertEquals("站二", AppState.instance.getHome().getName());
        assertEquals(1, ((List) home.typeAdapter.items).size());
        // In normal mode, picking a site closes the list.
        assertFalse(dialog.isAdded());
    }

    // Long-pressing the title opens the site list for editing, as a child of home.
    private static SiteGroupDialog editSites(VodFragment home) {
        // Idles so the child dialog transaction commits before the fragment list is read.
        home.binding.title.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> children = home.getChildFragmentManager().getFragments();
        return (SiteGroupDialog) children.get(children.size() - 1);
    }

    @Test
    public void longPressingASitesSearchIconSwitchesSearchOffForTheListedSites() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VodFragment home = (VodFragment) activity.pagerAdapter.getItem(0);
        firstTitle(home, "/one片");
        SiteGroupDialog dialog = editSites(home);
        View row = ((RecyclerView) dialog.binding.recycler).getChildAt(0);
        // A long press on the first row's search icon switches search off for every listed site,
        // not only that row. The change icon works the same way below.
        row.findViewById(com.lanmo.android.lab.R.id.search).performLongClick();
        for (Object site : AppState.instance.getSites()) assertFalse(((Site) site).isSearchable());
        row.findViewById(com.lanmo.android.lab.R.id.change).performLongClick();
        for (Object site : AppState.instance.getSites()) assertFalse(((Site) site).isChangeable());
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same, with no modifier state. The event is recycled
        // once dispatched.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Idles after each event so drag callbacks and posted moves run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSiteDraggedBelowAnotherKeepsItsPlaceWhenTheListOpensAgain() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VodFragment home = (VodFragment) activity.pagerAdapter.getItem(0);
        firstTitle(home, "/one片");
        SiteGroupDialog dialog = editSites(home);
        RecyclerView list = (RecyclerView) dialog.binding.recycler;
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        // A long press on the site's name starts the drag; the finger moves onto the second row.
        touch(list, MotionEvent.ACTION_DOWN, first.getLeft() + 5, first.getTop() + 5);
        first.findViewById(com.lanmo.android.lab.R.id.text).performLongClick();
        // A 1-pixel move comes first. The second move ends 2 px above the second row's bottom, so
        // the dragged row passes it.
        touch(list, MotionEvent.ACTION_MOVE, first.getLeft() + 5, first.getTop() + 6);
        touch(list, MotionEvent.ACTION_MOVE, first.getLeft() + 5, second.getBottom() - 2);
        touch(list, MotionEvent.ACTION_UP, first.getLeft() + 5, second.getBottom() - 2);
        // The list is closed and opened again, so the new order must have been stored, not only
        // shown.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        SiteGroupDialog again = editSites(home);
        assertEquals("站二", ((Site) again.adapter.visibleSites.get(0)).getName());
        assertEquals("站一", ((Site) again.adapter.visibleSites.get(1)).getName());
    }

    @Test
    public void aSiteBlockedInTheListIsLeftOutOfItAfterwards() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VodFragment home = (VodFragment) activity.pagerAdapter.getItem(0);
        firstTitle(home, "/one片");
        home.binding.title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> children = home.getChildFragmentManager().getFragments();
        SiteGroupDialog dialog = (SiteGroupDialog) children.get(children.size() - 1);
        View block = (View) dialog.binding.block;
        // In block mode a click on a site blocks it and the list stays open.
        block.performClick();
        Screens.clickText(dialog.getDialog().getWindow().getDecorView(), "站二");
        assertTrue(dialog.isAdded());
        // A second click leaves block mode, after which the blocked site is gone from the visible
        // list.
        block.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dialog.adapter.visibleSites.size());
        assertEquals("站一", ((Site) dialog.adapter.visibleSites.get(0)).getName());
    }

    @Test
    public void aFolderOpensAsANestedPageAndBackReturnsToTheCategory() {
        // No query gets one category. A query with t=8 or ids=81 gets the folder's contents. Any
        // other query gets one item tagged folder with id 8.
        server.createContext("/fold", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String json = query == null ? "{\"class\":[{\"type_id\":\"1\",\"type_name\":\"电影\"}]}"
                    : query.contains("t=8") || query.contains("ids=81") ? "{\"list\":[{\"vod_id\":\"81\",\"vod_name\":\"夹内片\"}]}"
                    : "{\"list\":[{\"vod_id\":\"8\",\"vod_name\":\"文件夹\",\"vod_tag\":\"folder\"}]}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        answer("/folder.json", "{\"sites\":[{\"key\":\"fold\",\"name\":\"夹站\",\"type\":1,\"api\":\"" + base + "/fold\"}]}");
        // Replaces the config from serve with one whose only site is the folder site.
        Config.create(0).url(base + "/folder.json").name("夹").update();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VodFragment home = (VodFragment) activity.pagerAdapter.getItem(0);
        assertEquals("文件夹", firstTitle(home, "文件夹"));
        // The grid needs a laid-out child before it can be clicked.
        Screens.await(() -> TypeFragment.current(home).grid.getChildCount() > 0);
        // Opening the folder loads a nested page, whose request matches the t=8 or ids=81 branch.
        TypeFragment.current(home).grid.getChildAt(0).performClick();
        assertEquals("夹内片", firstTitle(home, "夹内片"));
        // Back pops the nested page rather than finishing the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文件夹", titleOf(home));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWebHomePageAsksTheAppThroughItsBridgeAndIsAnswered() {
        // The site's API is an HTML page, so home shows it in homeWeb instead of a category grid.
        answer("/web.json", "{\"sites\":[{\"key\":\"webhome\",\"name\":\"网页\",\"type\":1,\"api\":\"" + base + "/home.html\"}]}");
        Config.create(0).url(base + "/web.json").name("网页").update();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VodFragment home = (VodFragment) activity.pagerAdapter.getItem(0);
        ShadowWebView web = shadowOf((WebView) home.binding.homeWeb);
        Screens.await(() -> (base + "/home.html").equals(web.getLastLoadedUrl()));
        // The page's bridge is registered as "appBridge". invoke takes a method, a call id and
        // JSON arguments. Each answer comes back as script that resolves or rejects that id.
        BitmapPool2 bridge = (BitmapPool2) web.getJavascriptInterface("appBridge");
        // cache.set is expected to answer call 1 with an empty object.
        bridge.invoke("cache.set", "1", "{\"key\":\"seen\",\"value\":\"是\"}");
        Screens.await(() -> "window.appNative&&window.appNative.resolve(\"1\",{})".equals(web.getLastEvaluatedJavascript()));
        bridge.invoke("cache.get", "2", "{\"key\":\"seen\"}");
        // cache.get answers call 2 with the string stored under "seen".
        Screens.await(() -> "window.appNative&&window.appNative.resolve(\"2\",\"是\")".equals(web.getLastEvaluatedJavascript()));
        assertEquals("window.appNative&&window.appNative.resolve(\"2\",\"是\")", web.getLastEvaluatedJavascript());
        // A method the app does not know is turned down.
        bridge.invoke("no.such", "3", "{}");
        // An unknown method is rejected under its own call id, 3.
        Screens.await(() -> web.getLastEvaluatedJavascript().startsWith("window.appNative&&window.appNative.reject(\"3\""));
        assertTrue(web.getLastEvaluatedJavascript().startsWith("window.appNative&&window.appNative.reject(\"3\""));
    }
}
