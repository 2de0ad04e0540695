/*
 * Runs LiveActivity against an HTTP server on this machine that serves a live config, an M3U
 * playlist with two channels in one group, and an XMLTV guide. open() loads the config, starts the
 * live screen from home and creates the playback service by hand. waitFor() then pumps the main
 * looper until the player's URL changes. The tests cover channel and line switching, the guide,
 * background play, the menu back to home, and the control sheet's scale, decode and
 * picture-in-picture actions. One server serves the whole class, and its stream handler holds
 * requests open until the class ends.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmo.android.lab.R;
import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.service.PlaybackService;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    /**
     * Shared by every test: created once in startServer and stopped in stopServer.
     */
    private static HttpServer server;
    /**
     * Set only after start(), once the bound port is known. The suppliers read it at request time,
     * so they can be registered before it has a value.
     */
    private static String base;
    /**
     * Counted down only in stopServer, so stream requests stay open for the whole class.
     */
    private static final CountDownLatch streamsEnd = new CountDownLatch(1);
    /**
     * Created per test and destroyed in tearDown, so no service outlives its test.
     */
    private ServiceController<PlaybackService> service;
    private ActivityController<LiveActivity> screen;

    // The live config the settings point at: a source with two channels (the second with two
    // lines) and its guide, whose programme for the first channel is on air now.
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        serve("/live.json", () -> "{\"lives\":[{\"name\":\"电视\",\"url\":\"" + base + "/live.m3u\",\"epg\":\"" + base + "/epg.xml\"}]}");
        serve("/live.m3u", () -> "#EXTM3U\n#EXTINF:-1 group-title=\"央视\",CCTV-1\n" + base + "/1.ts\n"
                + "#EXTINF:-1 group-title=\"央视\",CCTV-2\n" + base + "/2a.ts\n"
                + "#EXTINF:-1 group-title=\"央视\",CCTV-2\n" + base + "/2b.ts\n");
        // The times are built on each request around the current time, so the programme is on air
        // whenever the guide is fetched.
        serve("/epg.xml", () -> {
            DateTimeFormatter time = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");
            ZonedDateTime now = ZonedDateTime.now();
            return "<tv><channel id=\"1\"><display-name>CCTV-1</display-name></channel>"
                    + "<programme channel=\"1\" start=\"" + time.format(now.minusHours(1)) + "\" stop=\"" + time.format(now.plusHours(1)) + "\"><title>新闻联播</title></programme></tv>";
        });
        // The streams answer but send nothing while the tests run, so no line fails over.
        server.createContext("/", exchange -> {
            // A length of 0 selects chunked encoding: the headers go out at once and the body
            // stays open.
            exchange.sendResponseHeaders(200, 0);
            try {
                // Waits until stopServer counts down, or at most 60 seconds.
                streamsEnd.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.close();
        });
        // A cached pool is needed because each blocked stream request holds a thread. On a single
        // thread, the playlist and guide requests would wait behind it.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    private static void serve(String path, Supplier<String> text) {
        server.createContext(path, exchange -> {
            // The supplier runs per request, so base and the guide times are read when the answer
            // is sent.
            byte[] body = text.get().getBytes(StandardCharsets.UTF_8);
            // The length is known up front, so the body goes out with a fixed Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        // Counting down before stop(0) lets the blocked stream handlers return and close their
        // exchanges.
        streamsEnd.countDown();
        server.stop(0);
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
    }

    private LiveActivity open() throws Exception {
        // Runs first, so the server's config is in place before any screen is built.
        Config.find(base + "/live.json", 1).update();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // LiveActivity is started from home, so the screen gets the intent home sends. The shadow
        // records it instead of launching it.
        home.startActivity(new Intent(home, LiveActivity.class));
        screen = Robolectric.buildActivity(LiveActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup();
        LiveActivity live = screen.get();
        // Robolectric starts no service by itself. The intent the screen started is taken from its
        // shadow, and the service is created and given a start command with flags 0 and start id
        // 1.
        service = Robolectric.buildService(PlaybackService.class, Shadows.shadowOf(live).getNextStartedService()).create().startCommand(0, 1);
        return waitFor(live);
    }

    // Lets the playlist and the channel's address arrive and the service's player take it.
    private LiveActivity waitFor(LiveActivity live) throws Exception {
        String url = live.service == null ? "" : live.service.player.getUrl();
        // Stops once a service exists and its URL differs from the one seen on entry, or after 100
        // rounds of about 50 ms of sleep plus 50 ms of looper time. A timeout returns without
        // failing and leaves the assertions to report it.
        for (int i = 0; i < 100 && (live.service == null || live.service.player.getUrl().equals(url)); i++) {
            // The real sleep gives the HTTP and loader threads time to work; idling the looper
            // then runs what they posted.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return live;
    }

    /**
     * Depth-first search that returns the first RecyclerView under view, or null if there is none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theLiveConfigsChannelsShowAndTheChosenOnePlays() throws Exception {
        LiveActivity live = open();
        assertEquals("央视", live.currentGroup.getName());
        assertEquals(2, live.currentGroup.getChannel().size());
        assertEquals(base + "/1.ts", live.service.player.getUrl());
        // Picks the second channel, which has two lines; its first line is expected to play.
        live.onChannelClick(live.currentGroup.getChannel().get(1), false);
        assertEquals(base + "/2a.ts", waitFor(live).service.player.getUrl());
        // The channel's other line.
        live.binding.control.action.list.performClick();
        ShadowLooper.idleMainLooper();
        // The line dialog draws in its own window, so its list is searched from that window's
        // decor view.
        RecyclerView lines = list(live.lineDialog.getWindow().getDecorView());
        // Position 1 is the second line. findViewHolderForAdapterPosition gives null for an
        // unbound row, and this call would then throw.
        lines.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(base + "/2b.ts", waitFor(live).service.player.getUrl());
    }

    @Test
    public void theGuideShowsTheProgrammeOnAir() throws Exception {
        LiveActivity live = open();
        // Polls up to 100 rounds until the guide has filled the control's name field.
        for (int i = 0; i < 100 && live.binding.control.name.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals("新闻联播", live.binding.control.name.getText().toString());
        assertEquals("新闻联播", live.currentProgramme().getTitle());
    }

    @Test
    public void leavingTheScreenPlaysOnUnlessBackgroundPlayIsOff() throws Exception {
        LiveActivity live = open();
        // With background play at its default, leaving the screen keeps the player playing.
        screen.pause().stop();
        assertTrue(live.service.player.getPlayWhenReady());
        // Turns background play off. The stopped screen must be restarted and resumed before it
        // can legally be paused and stopped again.
        Prefs.put(0, "background");
        screen.restart().resume().pause().stop();
        assertFalse(live.service.player.getPlayWhenReady());
    }

    @Test
    public void theMenuLeadsBackToTheSettingsTabOfHome() throws Exception {
        LiveActivity live = open();
        // From the live screen, the settings item sends the user home with nav_position 1 and
        // finishes this screen.
        live.binding.navigation.setSelectedItemId(R.id.setting);
        Intent home = Shadows.shadowOf(live).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("nav_position", 0));
        assertTrue(live.isFinishing());
    }

    @Test
    public void theControlSheetSetsTheScaleAndTheDecodeOfThePlayingChannel() throws Exception {
        LiveActivity live = open();
        live.binding.control.setting.performClick();
        ShadowLooper.idleMainLooper();
        unnamed.LiveControlDialog sheet = (unnamed.LiveControlDialog) live.getSupportFragmentManager().getFragments().stream().filter(unnamed.LiveControlDialog.class::isInstance).findFirst().get();
        ((View) sheet.scaleViews.get(3)).performClick();
        assertEquals(3, live.service.player.scale);
        assertEquals(3, Prefs.getInt("scale_live", 0));
        assertTrue(((View) sheet.scaleViews.get(3)).isSelected());
        // Read before the click, so the test holds whichever way decode starts.
        boolean hard = live.service.player.decode.isHard();
        sheet.getDialog().findViewById(R.id.decode).performClick();
        assertEquals(!hard, live.service.player.decode.isHard());
        // After the toggle, the sheet's decode label and the control's buttonA show the same text.
        assertEquals(live.binding.control.action.buttonA.getText(), ((android.widget.TextView) sheet.getDialog().findViewById(R.id.decode)).getText());
    }

    @Test
    public void pictureInPictureFromTheControlSheetClosesTheScreenWhenItsWindowIsClosed() throws Exception {
        LiveActivity live = open();
        // Robolectric reports no picture-in-picture support until the feature is set on the
        // package manager's shadow.
        Shadows.shadowOf(live.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        live.binding.control.setting.performClick();
        ShadowLooper.idleMainLooper();
        unnamed.LiveControlDialog sheet = (unnamed.LiveControlDialog) live.getSupportFragmentManager().getFragments().stream().filter(unnamed.LiveControlDialog.class::isInstance).findFirst().get();
        sheet.getDialog().findViewById(R.id.pip).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(live.isInPictureInPictureMode());
        // Its window closed by the user, the screen stops and finishes.
        screen.pause().stop();
        ShadowLooper.idleMainLooper();
        assertTrue(live.isFinishing());
    }
}
