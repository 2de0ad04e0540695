/*
 * Loads the home site from a loopback server in two ways: through a JavaScript spider module, and
 * through a plain JSON site whose list carries a poster URL. The setup registers routes with
 * answer() and starts the server. Each test then adds a config.json route holding its own site and
 * points config 0 at it. It builds home and calls onConfigSaved so the home site loads. Results
 * are read from the current TypeFragment's first item, and posterRequests counts requests to .png
 * routes to show the poster was fetched once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.bean.Class;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.HomeActivity;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home site's content from a JavaScript spider, and its posters, all from a local server. */
@RunWith(RobolectricTestRunner.class)
public class HomeSourcesTest {
    private HttpServer server;
    private String base;
    /**
     * Incremented on the server's thread and read by the test thread, hence atomic.
     */
    private final AtomicInteger posterRequests = new AtomicInteger();

    /**
     * Each route answers 200 with the same fixed body whatever the request.
     */
    private void answer(String path, byte[] body) {
        server.createContext(path, exchange -> {
            // path is the registered context path, so every request under a .png route is counted.
            if (path.endsWith(".png")) posterRequests.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Built after create, because the port is only known once the server is bound.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // init keeps cfg.skey, home names its class after it, and category builds the id as
        // tid-pg. With site key js and type 1 on page 1, this gives the class name ending in js
        // and the id 1-1 checked below.
        answer("/spider.js", ("export default {\n"
                + "  init: function (cfg) { this.key = cfg.skey; },\n"
                + "  home: function (filter) { return JSON.stringify({class: [{type_id: '1', type_name: '脚本' + this.key}]}); },\n"
                + "  category: function (tid, pg) { return JSON.stringify({list: [{vod_id: tid + '-' + pg, vod_name: '脚本片' + tid}]}); }\n"
                + "};\n").getBytes(StandardCharsets.UTF_8));
        // The poster URL is built from base, so the image request comes back to this server.
        answer("/site", ("{\"class\":[{\"type_id\":\"1\",\"type_name\":\"电影\"}],\"list\":[{\"vod_id\":\"9\",\"vod_name\":\"海报片\",\"vod_pic\":\"" + base + "/poster.png\"}]}").getBytes(StandardCharsets.UTF_8));
        // The poster bytes come from a test resource; try-with-resources closes the stream once
        // they are read.
        try (InputStream png = HomeSourcesTest.class.getResourceAsStream("/poster.png")) {
            answer("/poster.png", png.readAllBytes());
        }
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private VodFragment home(String site) throws Exception {
        // Added after server.start(), which HttpServer allows; each test registers its own site
        // here.
        answer("/config.json", ("{\"sites\":[" + site + "]}").getBytes(StandardCharsets.UTF_8));
        // Config 0 must point at the served file before home is built.
        Config.create(0).url(base + "/config.json").name("本地").update();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VodFragment home = (VodFragment) activity.pagerAdapter.getItem(0);
        // As when the config is saved: the home site loads.
        home.onConfigSaved(Config.vod());
        return home;
    }

    private static Vod firstVod(VodFragment home) {
        TypeFragment page = TypeFragment.current(home);
        // Returns null while there is no page or no item yet, so await can poll it.
        return page == null || page.adapter.items.isEmpty() ? null : page.adapter.items.get(0);
    }

    @Test
    public void aJavaScriptSpiderAnswersForItsSite() throws Exception {
        VodFragment home = home("{\"key\":\"js\",\"name\":\"脚本站\",\"type\":3,\"api\":\"" + base + "/spider.js\"}");
        AppShellTest.await(() -> firstVod(home) != null);
        // The class name is the script's prefix plus this.key, which init set from the site key
        // js.
        assertEquals("脚本js", ((Class) ((List) home.typeAdapter.items).get(0)).getTypeName());
        assertEquals("脚本片1", firstVod(home).getName());
        // The id joins type 1 and page 1 with a dash.
        assertEquals("1-1", firstVod(home).getId());
    }

    @Test
    public void aPosterLoadsIntoTheGrid() throws Exception {
        VodFragment home = home("{\"key\":\"site\",\"name\":\"站\",\"type\":1,\"api\":\"" + base + "/site\"}");
        AppShellTest.await(() -> firstVod(home) != null);
        // Each grid child is a LinearLayout whose first child is the poster ImageView.
        ImageView poster = (ImageView) ((LinearLayout) TypeFragment.current(home).grid.getChildAt(0)).getChildAt(0);
        AppShellTest.await(() -> poster.getDrawable() != null);
        // Exactly one request, so the poster was fetched once.
        assertEquals(1, posterRequests.get());
        assertNotNull(poster.getDrawable());
    }
}
