package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.service.PlaybackService;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    private static HttpServer server;
    private static String base;
    private ServiceController<PlaybackService> service;

    // The live config the settings point at: a playlist with two channels, the second with two lines.
    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/live.m3u", exchange -> {
            byte[] body = ("#EXTM3U\n#EXTINF:-1 group-title=\"央视\",CCTV-1\n" + base + "/1.ts\n"
                    + "#EXTINF:-1 group-title=\"央视\",CCTV-2\n" + base + "/2a.ts\n"
                    + "#EXTINF:-1 group-title=\"央视\",CCTV-2\n" + base + "/2b.ts\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
    }

    private LiveActivity open() throws Exception {
        Config.find(base + "/live.m3u", 1).update();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.startActivity(new Intent(home, LiveActivity.class));
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        service = Robolectric.buildService(PlaybackService.class, Shadows.shadowOf(live).getNextStartedService()).create().startCommand(0, 1);
        return waitFor(live);
    }

    // Lets the playlist and the channel's address arrive and the service's player take it.
    private LiveActivity waitFor(LiveActivity live) throws Exception {
        String url = live.service == null ? "" : live.service.player.getUrl();
        for (int i = 0; i < 100 && (live.service == null || live.service.player.getUrl().equals(url)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return live;
    }

    @Test
    public void theLiveConfigsChannelsShowAndTheChosenOnePlays() throws Exception {
        LiveActivity live = open();
        assertEquals("央视", live.currentGroup.getName());
        assertEquals(2, live.currentGroup.getChannel().size());
        assertEquals(base + "/1.ts", live.service.player.getUrl());
        live.onChannelClick(live.currentGroup.getChannel().get(1), false);
        assertEquals(base + "/2a.ts", waitFor(live).service.player.getUrl());
        // The channel's other line.
        live.onLine();
        assertEquals(base + "/2b.ts", waitFor(live).service.player.getUrl());
    }
}
