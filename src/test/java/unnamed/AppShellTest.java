/*
 * Exercises shared UI behaviour under Robolectric: fragment dialogs sized to 92% of the screen
 * width, focus styling of option buttons, a help alert dialog, wallpaper loading from a URL with
 * failures reported as toasts, and a live channel's info dialog. Network cases run against a JDK
 * HttpServer on the loopback address with a system-chosen port, stopped in a finally block.
 * Background work is waited on with await, which advances the main looper's clock and sleeps in
 * real time together, so both delayed posts and worker threads get to finish; CastScanTest uses it
 * too.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.lanmo.android.lab.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.activity.LiveActivity;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app shell: dialogs sized to the screen, D-pad focus styles, help in themed dialogs, error toasts. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    /**
     * Polls done for up to ten seconds of real time; on timeout it returns without failing,
     * leaving the caller's own assertion to report it.
     */
    static void await(BooleanSupplier done) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            // The main clock moves with the wait, so delayed posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep gives worker threads time to run; an interrupt becomes a test failure
            // instead of being swallowed.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // One last idle runs whatever was posted during the final check, and runs once even when
        // done was already true on entry.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens HomeActivity on tab 1 through the nav_position extra and takes the pager adapter's
     * item at that index; the cast fails if that item is not a SettingFragment.
     */
    private static SettingFragment settings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("nav_position", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        return (SettingFragment) home.pagerAdapter.getItem(1);
    }

    // Settings, then the player page, then its performance dialog.
    private static PlayerPerformanceDialog performanceDialog() {
        SettingFragment setting = settings();
        setting.binding.player.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first PlayerSettingFragment in the activity's fragment manager; get() throws
        // if the player button added none.
        PlayerSettingFragment player = (PlayerSettingFragment) setting.requireActivity().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PlayerSettingFragment).findFirst().get();
        player.binding.exo4kCompat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by its simple class name as the tag, so this returns null if it
        // was shown under another tag.
        return (PlayerPerformanceDialog) player.getParentFragmentManager().findFragmentByTag(PlayerPerformanceDialog.class.getSimpleName());
    }

    /**
     * Returns the first enabled MaterialButton among the direct children of group, skipping other
     * views and disabled buttons; null when there is none.
     */
    private static MaterialButton firstEnabledOption(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof MaterialButton && child.isEnabled()) return (MaterialButton) child;
        }
        return null;
    }

    @Test
    public void aDialogFitsTheScreenHighlightsTheFocusedOptionAndExplainsInAThemedDialog() {
        PlayerPerformanceDialog dialog = performanceDialog();
        int screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        assertTrue(dialog.getDialog().isShowing());
        // The expected width is the screen width times 0.92, truncated to an int: a 1000-pixel
        // screen gives 920.
        assertEquals((int) (screen * 0.92f), dialog.getDialog().getWindow().getAttributes().width);
        // D-pad focus on an option: white text on the accent, a wider accent stroke.
        MaterialButton option = firstEnabledOption(dialog.listLayout);
        assertNotNull(option);
        option.requestFocus();
        assertEquals(Color.WHITE, option.getCurrentTextColor());
        // Widths are compared through the dialog's own dp conversion, so the check holds at any
        // screen density.
        assertEquals(dialog.dp(2), option.getStrokeWidth());
        assertEquals(dialog.accentColor, option.getStrokeColor().getDefaultColor());
        option.clearFocus();
        // Losing focus must put the stroke back to 1 dp.
        assertEquals(dialog.dp(1), option.getStrokeWidth());
        // The help button of the header explains the options in a themed alert dialog.
        ViewGroup header = (ViewGroup) ((ViewGroup) dialog.listLayout.getParent().getParent()).getChildAt(0);
        header.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // The title is found by AppCompat's alertTitle id, the view an AppCompat AlertDialog puts
        // its title in.
        TextView title = help.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(dialog.getString(R.string.player_performance_help_title), title.getText().toString());
    }

    @Test
    public void aWallpaperThatFailsToLoadIsToldInAToast() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/wall.jpg", exchange -> {
            // A response length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            // Stores a config created with type 2 whose URL is this server's wall image, so the
            // refresh below fetches from it.
            Config.create(2).url("http://127.0.0.1:" + server.getAddress().getPort() + "/wall.jpg").name("墙").update();
            SettingFragment setting = settings();
            setting.binding.wallRefresh.performClick();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            // The toast must end with the status, so the text shown names HTTP 404 as the cause.
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("HTTP 404"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLoadedWallShowsBehindHomeAndAPresetReplacesIt() throws Exception {
        // A 32 by 18 image of one colour, encoded as PNG in memory, is all the server sends.
        Bitmap image = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(40, 120, 200));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/wall.png", exchange -> {
            // The content length is the PNG's byte count, so the client reads exactly the encoded
            // image.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Config.create(2).url("http://127.0.0.1:" + server.getAddress().getPort() + "/wall.png").name("墙").update();
            SettingFragment setting = settings();
            HomeActivity home = (HomeActivity) setting.requireActivity();
            setting.binding.wallRefresh.performClick();
            await(() -> home.binding.wallImage.getDrawable() != null);
            Bitmap shown = ((BitmapDrawable) home.binding.wallImage.getDrawable()).getBitmap();
            assertEquals(32, shown.getWidth());
            // Every pixel has the same colour, so any point inside the 32 by 18 bounds, such as
            // (5, 5), shows the image was decoded as sent.
            assertEquals(Color.rgb(40, 120, 200), shown.getPixel(5, 5));
            // The wall row's default picks the first built-in wall in its place.
            setting.binding.wallDefault.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After the default is picked the image view holds a ColorDrawable instead of the
            // loaded bitmap.
            assertTrue(home.binding.wallImage.getDrawable() instanceof ColorDrawable);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theInfoDialogOfALiveChannelShowsItsAddress() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The address is read before start, but create has already bound the port, so these URLs
        // carry the real port.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        CountDownLatch end = new CountDownLatch(1);
        // The live config lists one source whose URL is the playlist below; both are built from
        // base so they point back at this server.
        server.createContext("/live.json", exchange -> send(exchange, "{\"lives\":[{\"name\":\"电视\",\"url\":\"" + base + "/live.m3u\"}]}"));
        // The M3U playlist holds one channel in one group, with the /1.ts context as its stream
        // URL.
        server.createContext("/live.m3u", exchange -> send(exchange, "#EXTM3U\n#EXTINF:-1 group-title=\"央视\",CCTV-1\n" + base + "/1.ts\n"));
        // The stream answers but sends nothing while the test runs.
        server.createContext("/1.ts", exchange -> {
            // A length of 0 starts a chunked response of unknown length; the handler then blocks
            // on the latch, so the player sees a live stream but gets no data until the test ends
            // or 30 seconds pass.
            exchange.sendResponseHeaders(200, 0);
            try { end.await(30, TimeUnit.SECONDS); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            exchange.close();
        });
        // A cached pool lets the blocked stream handler keep its own thread while the JSON and
        // playlist requests are served; with the default executor every handler runs on the
        // server's one dispatch thread.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        ServiceController<PlaybackService> service = null;
        try {
            // The config found for the live.json URL with type 1 is saved and then applied, so
            // LiveActivity loads this server's lives list.
            LiveConfigFactory.INSTANCE.applyConfig(Config.find(base + "/live.json", 1).update());
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.startActivity(new Intent(home, LiveActivity.class));
            // Robolectric records started activities and services without launching them, so the
            // recorded intents are used to build LiveActivity here and PlaybackService next.
            LiveActivity live = Robolectric.buildActivity(LiveActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            // startCommand(0, 1) delivers the start intent with flags 0 and start id 1.
            service = Robolectric.buildService(PlaybackService.class, shadowOf(live).getNextStartedService()).create().startCommand(0, 1);
            // Waits until the activity is bound to the service and its player holds the channel's
            // stream URL.
            await(() -> live.service != null && (base + "/1.ts").equals(live.service.player.getUrl()));
            live.binding.control.title.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            InfoDialogFragment info = (InfoDialogFragment) live.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof InfoDialogFragment).findFirst().get();
            // The info dialog shows the playing stream's URL, the same one the player was checked
            // to hold above.
            assertEquals(base + "/1.ts", ((TextView) info.binding.url).getText().toString());
            assertEquals(View.VISIBLE, ((TextView) info.binding.url).getVisibility());
            int screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
            assertEquals((int) (screen * 0.92f), info.getDialog().getWindow().getAttributes().width);
        } finally {
            // Counting down first releases the blocked stream handler; service is still null if
            // setup failed before it was built, so it is destroyed only when present.
            end.countDown();
            if (service != null) service.destroy();
            server.stop(0);
        }
    }

    /**
     * Sends text as a UTF-8 body whose length is counted in bytes, so non-ASCII names get a
     * correct content length, then closes the exchange.
     */
    private static void send(HttpExchange exchange, String text) throws java.io.IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
