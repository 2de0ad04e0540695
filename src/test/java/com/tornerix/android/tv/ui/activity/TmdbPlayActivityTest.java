/*
 * Drives the home screen's settings page to save an API key and a host that points at a loopback
 * HTTP server, then opens a title's detail page and checks that it fills in from that server and
 * that its play button starts the video screen. The server is created fresh before each test and
 * stopped after it. It answers every path with one JSON body that holds both a search result list
 * and detail fields, so whichever request the page makes, it finds the fields it reads.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.bean.Vod;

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
import org.robolectric.shadows.ShadowDialog;

import unnamed.SettingFragment;
import unnamed.TmdbConfigDialog;

/** TMDB: the key and API host set in the settings dialog; a title's detail page reads them and plays the title. */
@RunWith(RobolectricTestRunner.class)
public class TmdbPlayActivityTest {
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which the test reads back from getAddress() to
        // build the host setting. A backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One answer for every call: the search finds the title, the detail tells of it.
        server.createContext("/", exchange -> {
            byte[] body = "{\"results\":[{\"id\":7,\"name\":\"三体\",\"media_type\":\"tv\",\"first_air_date\":\"2023-01-15\"}],\"id\":7,\"name\":\"三体\",\"overview\":\"地球往事\"}".getBytes(StandardCharsets.UTF_8);
            // The length given is the byte count of the UTF-8 body, not the character count,
            // because each CJK character here takes three bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange ends the response, so the client's read returns.
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void aTitleShowsTheDetailOfTheConfiguredApi() {
        // Pager position 1 is the same index the next line reads back from the adapter and casts
        // to the settings fragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("nav_position", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ((SettingFragment) home.pagerAdapter.getItem(1)).binding.tmdb.performClick();
        // The click on the settings row shows the config dialog, which is picked up as the latest
        // dialog shown.
        TmdbConfigDialog dialog = (TmdbConfigDialog) ShadowDialog.getLatestDialog();
        dialog.apiKeyInput.setText("k");
        // The host carries no path, and the server answers every path the same way, so any URL the
        // page builds from it is served.
        dialog.apiHostInput.setText("http://127.0.0.1:" + server.getAddress().getPort());
        dialog.findViewById(com.lanmo.android.lab.R.id.save).performClick();
        Vod vod = new Vod();
        vod.setId("1");
        vod.setName("三体");
        // Under Robolectric, launch only records the intent, so the test fetches it and builds the
        // page by hand.
        TmdbPlayActivity.launch(home, "one", vod, null);
        Intent started = shadowOf(home).getNextStartedActivity();
        TmdbPlayActivity page = Robolectric.buildActivity(TmdbPlayActivity.class, started).setup().get();
        // The deadline is 10 s in nanoseconds. Idling the main looper runs the callbacks posted
        // when the background request ends, and the loop stops as soon as the content is shown.
        long end = System.nanoTime() + 10_000_000_000L;
        while (page.contentView.getVisibility() != View.VISIBLE && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.contentView.getVisibility());
        // The expected text is the "overview" field of the served body.
        assertEquals("地球往事", page.overviewView.getText().toString());
        // Play: the source and id are known, so the title is played.
        page.playView.performClick();
        Intent played = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), played.getComponent().getClassName());
    }
}
