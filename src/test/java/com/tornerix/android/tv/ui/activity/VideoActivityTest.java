/*
 * Tests the video screen end to end under Robolectric. A local HTTP server stands in for the VOD
 * sites, media files, subtitles and danmaku, and a config file written to the cache directory
 * points the app at it. Each test opens a title through VideoActivity.start and builds the started
 * activity and its PlaybackService by hand. It then sleeps and idles the main looper in bounded
 * loops until network work and player state settle. One service controller serves every open
 * within a test and is destroyed in tearDown, while screen holds the latest activity controller so
 * a test can drive its lifecycle.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import com.lanmo.android.lab.R;
import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Device;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.service.DLNACastService;
import com.tornerix.android.tv.service.PlaybackService;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppState;
import unnamed.CastFragment;
import unnamed.DanmakuDialogFragment;
import unnamed.DanmakuSearchFragment;
import unnamed.Prefs;
import unnamed.VodFragment;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    private HttpServer server;
    /**
     * Set only after the server starts. The suppliers passed to serve read it each time a request
     * comes in, so bodies registered before it is assigned still carry the right address.
     */
    private String base;
    /**
     * Built on the first open of a test and reused by later opens.
     */
    private ServiceController<PlaybackService> service;
    /**
     * Controller of the screen opened last, used to pause, stop and restart it.
     */
    private ActivityController<VideoActivity> screen;

    // The VOD config the settings point at: a type-1 site with two lines of two episodes, and a
    // type-4 site whose play answer names a danmaku file.
    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Site "cms" serves title 7 with two lines separated by "$$$", each holding two "name$url"
        // episodes joined by "#". This gives 1.mp4 and 2.mp4 on line1, and b1.mp4 and b2.mp4 on
        // line2.
        serve("/api", () -> "{\"list\":[{\"vod_id\":\"7\",\"vod_name\":\"三体\",\"vod_play_from\":\"line1$$$line2\","
                + "\"vod_play_url\":\"第1集$" + base + "/1.mp4#第2集$" + base + "/2.mp4$$$第1集$" + base + "/b1.mp4#第2集$" + base + "/b2.mp4\"}]}");
        // The "t4" answer carries the play URL, a SubRip subtitle and a danmaku file, all on this
        // server.
        serve("/t4", () -> "{\"list\":[{\"vod_id\":\"8\",\"vod_name\":\"流浪地球\",\"vod_play_from\":\"line1\",\"vod_play_url\":\"正片$8\"}],"
                + "\"url\":\"" + base + "/8.mp4\",\"subs\":[{\"name\":\"中文\",\"url\":\"" + base + "/8.srt\",\"format\":\"application/x-subrip\"}],"
                + "\"danmaku\":[{\"name\":\"弹幕\",\"url\":\"" + base + "/8.xml\"}]}");
        serve("/8.srt", () -> "1\n00:00:01,000 --> 00:00:02,000\n你好\n");
        serve("/8.xml", () -> "<i><d p=\"1.5,1,25,16777215\">第一条</d><d p=\"3,1,25,16711680\">第二条</d></i>");
        // The player's reads of a media file must not hold up other requests.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        // Must be set before the config file below is written, because the site APIs and headers
        // are built from it.
        base = "http://localhost:" + server.getAddress().getPort();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "vod.json");
        // The type-4 site sends a Referer header equal to base. That header reappears in the
        // extras handed to an external player.
        Files.write(file.toPath(), ("{\"sites\":[{\"key\":\"cms\",\"name\":\"CMS\",\"type\":1,\"api\":\"" + base + "/api\"},"
                + "{\"key\":\"t4\",\"name\":\"T4\",\"type\":4,\"api\":\"" + base + "/t4\",\"header\":{\"Referer\":\"" + base + "\"}}]}").getBytes(StandardCharsets.UTF_8));
        // Loaded through its file URI, then stored in AppState and applied, so screens opened
        // later use these sites.
        Config config = Config.find(file.toURI().toString(), 0).update();
        AppState.instance.config = config;
        AppState.instance.applyConfig(config);
        // Most test addresses serve no media: a failing title would go looking for another site.
        Prefs.putBoolean(false, "player_auto_change");
    }

    /**
     * Each request calls the supplier again, so the body reflects current field values. The length
     * sent is the UTF-8 byte count, and try-with-resources closes the body stream, which ends the
     * exchange.
     */
    private void serve(String path, Supplier<String> text) {
        server.createContext(path, exchange -> {
            byte[] body = text.get().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Null when no test step got as far as starting the service.
        if (service != null) service.destroy();
    }

    private VideoActivity open(HomeActivity home) throws Exception {
        // The default title is id 7 on the "cms" site.
        return open(home, "cms", "7");
    }

    private VideoActivity open(HomeActivity home, String key, String id) throws Exception {
        // The null and false arguments leave the remaining launch options unset. Under
        // Robolectric, start only records the intent it sends.
        VideoActivity.start(home, key, id, "三体", null, null, false, null, null, null);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        screen = Robolectric.buildActivity(VideoActivity.class, started).setup();
        VideoActivity video = screen.get();
        // The screen's startService call is only recorded, so the intent is fetched here to build
        // the service.
        Intent intent = Shadows.shadowOf(video).getNextStartedService();
        // The host starts the service the screen asked for, once.
        if (service == null) service = Robolectric.buildService(PlaybackService.class, intent).create().startCommand(0, 1);
        return waitFor(video);
    }

    // Lets the detail and play requests answer and the service's player take the address.
    private VideoActivity waitFor(VideoActivity video) throws Exception {
        // Waits until the detail is loaded, the service is bound and the progress view is hidden.
        // That takes at most 100 rounds of 50 ms sleep plus 50 ms of idling. It returns even on
        // timeout, leaving any failure to the caller's asserts.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 100 && (video.vod == null || video.service == null || video.findViewById(R.id.progress).isShown()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return video;
    }

    @Test
    public void openingATitlePlaysItsFirstEpisode() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VideoActivity video = open(home);
        assertNotNull(video.vod);
        assertEquals("三体", video.binding.name.getText().toString());
        // The first episode of the first line.
        assertEquals(base + "/1.mp4", video.service.player.getUrl());
    }

    @Test
    public void pickingAnEpisodeOrALinePlaysIt() throws Exception {
        VideoActivity video = open(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // Position 1 is the second episode of the current line.
        video.binding.episode.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(video);
        assertEquals(base + "/2.mp4", video.service.player.getUrl());
        assertEquals("第2集", video.getCurrentEpisode().getName());
        // Another line plays the episode of the same name.
        video.binding.flag.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(video);
        // The second episode of line2, matched by the name it shares with the episode playing on
        // line1.
        assertEquals(base + "/b2.mp4", video.service.player.getUrl());
    }

    @Test
    public void leavingSavesTheHistoryAndTheTitleOpensThereAgain() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VideoActivity video = open(home);
        video.binding.episode.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(video);
        // Leaving saves the history before the screen finishes, so the record can be read right
        // after.
        video.onBackPressed();
        assertTrue(video.isFinishing());
        History history = History.find(video.getHistoryKey());
        assertEquals("三体", history.getVodName());
        // The remarks field holds the name of the episode that was playing.
        assertEquals("第2集", history.getVodRemarks());
        // Opened again, the title goes on with the episode it was left at.
        video = open(home);
        assertEquals(base + "/2.mp4", video.service.player.getUrl());
    }

    // Picks an item of the home toolbar's menu and builds the screen it starts.
    private static <T extends android.app.Activity> T openFromMenu(HomeActivity home, int item, Class<T> type) {
        // The menu lives on the toolbar of pager item 0.
        VodFragment vod = (VodFragment) home.pagerAdapter.getItem(0);
        ((MaterialToolbar) vod.binding.toolbar).getMenu().performIdentifierAction(item, 0);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    // Clicks the first row of a list screen: the title it opens is the one played before.
    private static void clickFirstAndExpectTheTitle(android.app.Activity screen, RecyclerView list) {
        ShadowLooper.idleMainLooper();
        // Exactly one row is expected: the title opened earlier in the test.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // The extras must name the site key and id the title was first opened with.
        assertEquals("cms", play.getStringExtra("key"));
        assertEquals("7", play.getStringExtra("id"));
    }

    @Test
    public void theHistoryFromTheHomeMenuOpensTheTitleWatched() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Going back writes the history that the history screen lists.
        open(home).onBackPressed();
        HistoryActivity history = openFromMenu(home, R.id.history, HistoryActivity.class);
        clickFirstAndExpectTheTitle(history, history.binding.recycler);
    }

    @Test
    public void theFavouritesFromTheHomeMenuOpenTheTitleKept() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VideoActivity video = open(home);
        // Adds the title to favourites before leaving.
        video.binding.keep.performClick();
        video.onBackPressed();
        KeepActivity keep = openFromMenu(home, R.id.keep, KeepActivity.class);
        clickFirstAndExpectTheTitle(keep, keep.binding.recycler);
    }

    @Test
    public void aTitleThatFailsToPlayChangesToTheSameTitleOnAnotherSite() throws Exception {
        // A second site with a title of the same name but another id and address.
        serve("/other", () -> "{\"list\":[{\"vod_id\":\"70\",\"vod_name\":\"三体\",\"vod_play_from\":\"line1\",\"vod_play_url\":\"第1集$" + base + "/70.mp4\"}]}");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "change.json");
        Files.write(file.toPath(), ("{\"sites\":[{\"key\":\"cms\",\"name\":\"CMS\",\"type\":1,\"api\":\"" + base + "/api\"},"
                + "{\"key\":\"other\",\"name\":\"另一站\",\"type\":1,\"api\":\"" + base + "/other\"}]}").getBytes(StandardCharsets.UTF_8));
        // Swaps in a two-site config for this test only, so the change can find the title on the
        // other site.
        AppState.instance.applyConfig(Config.find(file.toURI().toString(), 0).update());
        // Turns on the automatic site change that setUp turned off.
        Prefs.putBoolean(true, "player_auto_change");
        // Nothing is served at the first episode's address, so it fails to play.
        VideoActivity video = open(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // Polls up to 200 rounds of about 100 ms for the screen to move to the other site.
        for (int i = 0; i < 200 && !"other".equals(video.getKey()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals("other", video.getKey());
        assertEquals("70", video.getVodId());
    }

    @Test
    public void theControlBarKeepsTheButtonOrderAndTheHiddenButtonsOfThePlayerSettings() throws Exception {
        // The order string puts reset before speed, and the hidden string lists scale and episode.
        Prefs.putString("reset,episode,speed", "player_button_order");
        Prefs.putString("scale,episode", "player_button_hidden");
        VideoActivity video = open(Robolectric.buildActivity(HomeActivity.class).setup().get());
        android.view.ViewGroup row = video.findViewById(R.id.action);
        // Only the relative order of the two buttons is checked, not their exact indexes.
        assertTrue(row.indexOfChild(video.binding.control.binding.reset) < row.indexOfChild(video.binding.control.binding.speed));
        assertEquals(android.view.View.GONE, video.binding.control.binding.scale.getVisibility());
        // The title has two episodes, but its button stays hidden.
        assertEquals(android.view.View.GONE, video.binding.control.binding.episode.getVisibility());
        assertEquals(android.view.View.VISIBLE, video.binding.control.binding.speed.getVisibility());
    }

    @Test
    public void castSendsTheTitleToADeviceOfTheList() throws Exception {
        java.util.concurrent.BlockingQueue<String> casts = new java.util.concurrent.LinkedBlockingQueue<>();
        // Records the query and the request body, joined by one space, so the test can read them
        // from another thread. It replies "OK" with a length of 2 bytes.
        server.createContext("/action", exchange -> {
            casts.add(exchange.getRequestURI().getQuery() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("OK".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        // The device's ip is base, so cast requests from the app reach the /action handler above.
        Device.objectFrom("{\"uuid\":\"tv-2\",\"name\":\"客厅\",\"ip\":\"" + base + "\",\"type\":0}").save();
        VideoActivity video = open(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // No DLNA service on the host: only app devices are listed.
        Shadows.shadowOf(video.getApplication()).declareComponentUnbindable(new android.content.ComponentName(video, DLNACastService.class));
        // Opens the cast sheet, which appears among the fragments once the looper is idled.
        video.binding.cast.performClick();
        ShadowLooper.idleMainLooper();
        CastFragment cast = (CastFragment) video.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CastFragment).findFirst().get();
        RecyclerView list = (RecyclerView) cast.binding.recycler;
        // Measuring and laying out the list makes it create view holders; without this, position 0
        // has no holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits up to 10 s for the request. Decoding the URL encoding turns the query and body
        // into plain text for the checks below.
        String sent = java.net.URLDecoder.decode(casts.poll(10, TimeUnit.SECONDS), "UTF-8");
        // "do=cast" is the query, followed by the space the handler inserts before the body.
        assertTrue(sent.startsWith("do=cast "));
        assertTrue(sent.contains("\"vodName\":\"三体\""));
    }

    @Test
    public void keepAddsTheTitleToTheFavourites() throws Exception {
        VideoActivity video = open(Robolectric.buildActivity(HomeActivity.class).setup().get());
        video.binding.keep.performClick();
        // The favourite is stored under the same key as the history.
        assertTrue(Keep.exist(video.getHistoryKey()));
        assertTrue(video.binding.keep.isSelected());
    }

    @Test
    public void leavingTheScreenPlaysOnInTheServiceUnlessBackgroundPlayIsOff() throws Exception {
        VideoActivity video = open(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // The screen goes to the background: the service's session keeps the player for the system controls.
        screen.pause().stop();
        // With the default settings, leaving the screen keeps the player playing.
        assertTrue(video.service.player.getPlayWhenReady());
        // The service's session list must still hold the player's session, which keeps system
        // controls working.
        assertTrue(service.get().getSessions().contains(video.service.player.mediaSession));
        // With this setting, the test expects leaving to pause playback.
        Prefs.put(0, "background");
        // Brings the screen back first, so leaving again runs under the new setting.
        screen.restart().resume().pause().stop();
        assertFalse(video.service.player.getPlayWhenReady());
    }

    @Test
    public void theDanmakuPickedInItsSheetIsLoadedOverTheVideo() throws Exception {
        VideoActivity video = open(Robolectric.buildActivity(HomeActivity.class).setup().get(), "t4", "8");
        // The play address comes from the "url" field of the type-4 play answer.
        assertEquals(base + "/8.mp4", video.service.player.getUrl());
        video.binding.control.binding.danmaku.performClick();
        ShadowLooper.idleMainLooper();
        DanmakuDialogFragment sheet = (DanmakuDialogFragment) video.getSupportFragmentManager().getFragments().stream().filter(DanmakuDialogFragment.class::isInstance).findFirst().get();
        ((RecyclerView) sheet.binding.recycler).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The file is fetched and parsed off the main thread, so this polls until the emitter
        // holds entries.
        for (int i = 0; i < 100 && video.service.player.emitter.entries.length == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(base + "/8.xml", video.service.player.danmaku.getUrl());
        // The second entry is second both in the file and in time (3 s after 1.5 s), so it holds
        // whichever order the emitter keeps.
        assertEquals("第二条", video.service.player.emitter.entries[1].text);
        // The emitter draws into the screen's own danmaku view.
        assertEquals(video.binding.danmakuView, video.service.player.emitter.danmakuView);
    }

    @Test
    public void longPressingPlayHandsWhatPlaysToAnExternalPlayer() throws Exception {
        VideoActivity video = open(Robolectric.buildActivity(HomeActivity.class).setup().get(), "t4", "8");
        // Seeks the underlying engine directly to 42 000 ms, the position expected in the
        // hand-off.
        video.service.player.player.seekTo(42000);
        video.binding.control.play.performLongClick();
        // The long click starts a chooser, and the intent for the external player is carried in
        // its EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(video).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(base + "/8.mp4", sent.getDataString());
        // Only the start of the title is checked.
        assertTrue(sent.getStringExtra("title").startsWith("流浪地球"));
        assertEquals(42000, sent.getIntExtra("position", 0));
        // The headers travel as a flat name, value array taken from the type-4 site's header map.
        assertEquals(java.util.Arrays.asList("Referer", base), java.util.Arrays.asList(sent.getStringArrayExtra("headers")));
        // Handing playback off closes the screen.
        assertTrue(video.isFinishing());
    }

    @Test
    public void switchingTheDecodeRebuildsThePlayerAtTheSamePositionAndSpeed() throws Exception {
        VideoActivity video = open(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // The position and speed set through the wrapper must survive the rebuild.
        video.service.player.seekTo(90000);
        video.service.player.setSpeed(1.5f);
        boolean alt = video.service.player.altDecode;
        Object engine = video.service.player.player;
        video.binding.control.binding.decode.performClick();
        // Polls while the screen reports that the decode switch is still in progress.
        for (int i = 0; i < 100 && video.switchingDecode; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(!alt, video.service.player.altDecode);
        // Compares by identity: the switch must build a new engine object, not reconfigure the old
        // one.
        assertTrue(engine != video.service.player.player);
        assertEquals(base + "/1.mp4", video.service.player.getUrl());
        assertEquals(90000, video.service.player.player.getCurrentPosition());
        assertEquals(1.5f, video.service.player.speed, 0f);
    }

    // Five minutes of silence as 8 kHz 8-bit mono WAV: a length the player learns from the header.
    private void serveFiveMinutes(String path) {
        // 8000 one-byte samples per second for 300 s gives 2 400 000 data bytes, which makes the
        // length 2 400 000 / 8000 = 300 000 ms.
        int size = 8000 * 300;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // A 44-byte RIFF/WAVE header. The RIFF size is 36 plus the data size, and the 16-byte fmt
        // chunk gives PCM format 1, one channel, 8000 Hz, 8000 bytes per second, block align 1 and
        // 8 bits. The data chunk carries the sample size.
        wav.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(size);
        byte[] body = wav.array();
        // 128 is the midpoint of unsigned 8-bit PCM, so every sample is silence.
        java.util.Arrays.fill(body, 44, body.length, (byte) 128);
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            } catch (java.io.IOException ignored) {
                // The player may stop reading before the end.
            }
        });
    }

    @Test
    public void theOpeningAndTheEndingAreMarkedNearTheirEndsOnlyAndReset() throws Exception {
        serveFiveMinutes("/1.mp4");
        VideoActivity video = open(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // Waits until the player has read the header and knows the length.
        for (int i = 0; i < 100 && video.service.player.player.getDuration() <= 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        video.binding.control.setting.performClick();
        ShadowLooper.idleMainLooper();
        unnamed.ControlDialogFragment sheet = (unnamed.ControlDialogFragment) video.getSupportFragmentManager().getFragments().stream().filter(unnamed.ControlDialogFragment.class::isInstance).findFirst().get();
        // Past the first three minutes of a short title, no opening is marked.
        video.service.player.seekTo(200000);
        sheet.binding.opening.performClick();
        assertEquals(0, video.history.opening);
        // Within the first three minutes, the current position becomes the opening: 60 000 ms.
        video.service.player.seekTo(60000);
        sheet.binding.opening.performClick();
        assertEquals(60000, video.history.opening);
        // At 250 000 ms of a 300 000 ms title, the ending is stored as the time left: 300 000 −
        // 250 000 = 50 000 ms.
        video.service.player.seekTo(250000);
        sheet.binding.ending.performClick();
        assertEquals(50000, video.history.ending);
        // Marking writes the history at once, so the stored record already holds the opening.
        assertEquals(60000, History.find(video.getHistoryKey()).opening);
        // A long press clears the opening back to 0.
        sheet.binding.opening.performLongClick();
        assertEquals(0, video.history.opening);
        // The sheet's label and the control bar's label must show the same text.
        assertEquals(video.binding.control.binding.opening.getText(), sheet.binding.opening.getText());
    }

    private static void clickText(android.view.View view, String text) {
        // Walks the view tree depth first and clicks every TextView whose text equals the given
        // one. It keeps walking after a match, so all matches are clicked.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) view.performClick();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) clickText(((android.view.ViewGroup) view).getChildAt(i), text);
    }

    @Test
    public void theSubtitleOfTheSiteIsPickedAndTurnedOffInTheTrackSheet() throws Exception {
        serveFiveMinutes("/8.mp4");
        VideoActivity video = open(Robolectric.buildActivity(HomeActivity.class).setup().get(), "t4", "8");
        // Waits until the site's subtitle shows up as a text track of the current media.
        int text = androidx.media3.common.C.TRACK_TYPE_TEXT;
        for (int i = 0; i < 100 && !video.service.player.getCurrentTracks().containsType(text); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        video.binding.control.binding.text.performClick();
        ShadowLooper.idleMainLooper();
        // The track sheet is the latest dialog, and the entry clicked carries the subtitle name
        // from the play answer.
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "中文");
        for (int i = 0; i < 100 && !video.service.player.getCurrentTracks().isTypeSelected(text); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(video.service.player.getCurrentTracks().isTypeSelected(text));
        video.binding.control.binding.text.performClick();
        ShadowLooper.idleMainLooper();
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭");
        // Turning the subtitle off disables the text type in the selection parameters at once. The
        // loop below then waits for the current tracks to drop the selection.
        assertTrue(video.service.player.getTrackSelectionParameters().disabledTrackTypes.contains(text));
        for (int i = 0; i < 100 && video.service.player.getCurrentTracks().isTypeSelected(text); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertFalse(video.service.player.getCurrentTracks().isTypeSelected(text));
    }

    @Test
    public void theAudioBackgroundSheetTogglesTheDecorationAndDrawsANewOne() throws Exception {
        VideoActivity video = open(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // Decoration on and seed 7 are set before the sheet opens, so it starts from known values.
        Prefs.put(true, "audio_background_decorated");
        Prefs.put(7, "audio_background_decoration_seed");
        // A long press on the settings button opens a menu dialog, which holds the audio
        // background entry.
        video.binding.control.setting.performLongClick();
        ShadowLooper.idleMainLooper();
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "音频背景");
        ShadowLooper.idleMainLooper();
        // The sheet is fetched once and reused, because it stays open across the clicks below.
        android.view.View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(sheet, "关闭装饰");
        assertFalse(Prefs.getBoolean("audio_background_decorated", true));
        // The sheet stays open and its label offers the opposite now.
        clickText(sheet, "开启装饰");
        assertTrue(Prefs.getBoolean("audio_background_decorated", false));
        clickText(sheet, "随机装饰背景");
        // Drawing a new decoration must store a seed other than the 7 set above.
        assertTrue(Prefs.getInt("audio_background_decoration_seed", 7) != 7);
    }

    @Test
    public void switchingTheKernelRebuildsThePlayerAtTheSamePosition() throws Exception {
        VideoActivity video = open(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // The kernel in use before the switch, compared below to pick the other one.
        int kernel = video.service.player.playerType;
        video.service.player.seekTo(80000);
        Object engine = video.service.player.player;
        video.binding.control.binding.player.performClick();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment chooser = (androidx.fragment.app.DialogFragment) video.getSupportFragmentManager().findFragmentByTag("ChoiceDialog");
        android.widget.ListView kernels = ((androidx.appcompat.app.AlertDialog) chooser.getDialog()).getListView();
        assertEquals("IJK", kernels.getAdapter().getItem(1).toString());
        // Picks whichever of kernels 0 and 1 is not in use: from 1 it picks 0, from anything else
        // it picks 1.
        kernels.performItemClick(null, kernel == 1 ? 0 : 1, 0);
        for (int i = 0; i < 100 && video.switchingPlayer; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(kernel == 1 ? 0 : 1, video.service.player.playerType);
        // The choice is saved under "player". The default -1 makes a missing value fail the check.
        assertEquals(video.service.player.playerType, Prefs.getInt("player", -1));
        assertTrue(engine != video.service.player.player);
        assertEquals(base + "/1.mp4", video.service.player.getUrl());
        assertEquals(80000, video.service.player.player.getCurrentPosition());
    }

    @Test
    public void aDanmakuFoundThroughTheSheetsSearchIsLoaded() throws Exception {
        // The danmaku API of the settings answers the search with one match.
        serve("/dm", () -> "[{\"name\":\"搜到的弹幕\",\"url\":\"" + base + "/9.xml\",\"source\":\"站甲\"}]");
        serve("/9.xml", () -> "<i><d p=\"1,1,25,16777215\">搜到了</d></i>");
        // Points the danmaku search at the /dm handler above.
        Prefs.put(base + "/dm", "danmaku_api_url");
        VideoActivity video = open(Robolectric.buildActivity(HomeActivity.class).setup().get(), "t4", "8");
        video.binding.control.binding.danmaku.performClick();
        ShadowLooper.idleMainLooper();
        DanmakuDialogFragment sheet = (DanmakuDialogFragment) video.getSupportFragmentManager().getFragments().stream().filter(DanmakuDialogFragment.class::isInstance).findFirst().get();
        ((android.view.View) sheet.binding.search).performClick();
        ShadowLooper.idleMainLooper();
        DanmakuSearchFragment search = (DanmakuSearchFragment) video.getSupportFragmentManager().getFragments().stream().filter(DanmakuSearchFragment.class::isInstance).findFirst().get();
        // Waits until the search answer has filled the first row.
        for (int i = 0; i < 100 && search.list.findViewHolderForAdapterPosition(0) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        search.list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Checks the first entry's text, not just whether the list is empty, so the wait ends only
        // on the searched file's entries.
        for (int i = 0; i < 100 && (video.service.player.emitter.entries.length == 0 || !"搜到了".equals(video.service.player.emitter.entries[0].text)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(base + "/9.xml", video.service.player.danmaku.getUrl());
        assertEquals("搜到了", video.service.player.emitter.entries[0].text);
    }
}
