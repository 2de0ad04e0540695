package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.bean.Config;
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

/** The VOD home: the stored config's home site shows its categories and grid; the site list switches it. */
@RunWith(RobolectricTestRunner.class)
public class VodFragmentTest {
    private HttpServer server;
    private String base;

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
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        answer("/config.json", "{\"sites\":[{\"key\":\"one\",\"name\":\"站一\",\"type\":1,\"api\":\"" + base + "/one\"},"
                + "{\"key\":\"two\",\"name\":\"站二\",\"type\":1,\"api\":\"" + base + "/two\"}]}");
        answer("/one", "{\"class\":[{\"type_id\":\"1\",\"type_name\":\"电影\"},{\"type_id\":\"2\",\"type_name\":\"剧集\"}]}");
        answer("/two", "{\"class\":[{\"type_id\":\"5\",\"type_name\":\"动漫\"}]}");
        server.start();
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
        Screens.await(() -> expected.equals(titleOf(home)));
        return titleOf(home);
    }

    private static String titleOf(VodFragment home) {
        TypeFragment page = TypeFragment.current(home);
        return page == null || page.adapter.items.isEmpty() ? null : ((Vod) page.adapter.items.get(0)).getName();
    }

    @Test
    public void theHomeSiteShowsItsCategoriesAndTheSiteListSwitchesIt() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VodFragment home = (VodFragment) activity.pagerAdapter.getItem(0);
        assertEquals("/one片", firstTitle(home, "/one片"));
        assertEquals(2, ((List) home.typeAdapter.items).size());
        assertEquals("站一", home.binding.title.getText().toString());
        home.binding.title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> children = home.getChildFragmentManager().getFragments();
        SiteGroupDialog dialog = (SiteGroupDialog) children.get(children.size() - 1);
        // The second site of the list becomes the home site and its categories show.
        Screens.clickText(dialog.getDialog().getWindow().getDecorView(), "站二");
        assertEquals("/two片", firstTitle(home, "/two片"));
        assertEquals("站二", AppState.instance.getHome().getName());
        assertEquals(1, ((List) home.typeAdapter.items).size());
        assertFalse(dialog.isAdded());
    }
}
