package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.lanmo.android.lab.R;
import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.ui.activity.HomeActivity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app shell: dialogs sized to the screen, D-pad focus styles, help in themed dialogs, error toasts. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    static void await(BooleanSupplier done) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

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
        PlayerSettingFragment player = (PlayerSettingFragment) setting.requireActivity().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PlayerSettingFragment).findFirst().get();
        player.binding.exo4kCompat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (PlayerPerformanceDialog) player.getParentFragmentManager().findFragmentByTag(PlayerPerformanceDialog.class.getSimpleName());
    }

    private static MaterialButton firstEnabledOption(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof MaterialButton && child.isEnabled()) return (MaterialButton) child;
        }
        return null;
    }

    @Test
    public void aDialogTakesItsShareOfTheScreenWidth() {
        PlayerPerformanceDialog dialog = performanceDialog();
        int screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        assertTrue(dialog.getDialog().isShowing());
        assertEquals((int) (screen * 0.92f), dialog.getDialog().getWindow().getAttributes().width);
    }

    @Test
    public void aFocusedOptionIsHighlighted() {
        PlayerPerformanceDialog dialog = performanceDialog();
        MaterialButton option = firstEnabledOption(dialog.listLayout);
        assertNotNull(option);
        option.requestFocus();
        assertEquals(Color.WHITE, option.getCurrentTextColor());
        assertEquals(dialog.dp(2), option.getStrokeWidth());
        assertEquals(dialog.accentColor, option.getStrokeColor().getDefaultColor());
        option.clearFocus();
        assertEquals(dialog.dp(1), option.getStrokeWidth());
    }

    @Test
    public void helpOpensAThemedDialogWithTheOptionsExplained() {
        PlayerPerformanceDialog dialog = performanceDialog();
        ViewGroup header = (ViewGroup) ((ViewGroup) dialog.listLayout.getParent().getParent()).getChildAt(0);
        header.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        TextView title = help.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(dialog.getString(R.string.player_performance_help_title), title.getText().toString());
    }

    @Test
    public void aWallpaperThatFailsToLoadIsToldInAToast() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/wall.jpg", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            Config.create(2).url("http://127.0.0.1:" + server.getAddress().getPort() + "/wall.jpg").name("墙").update();
            SettingFragment setting = settings();
            setting.binding.wallRefresh.performClick();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("HTTP 404"));
        } finally {
            server.stop(0);
        }
    }
}
