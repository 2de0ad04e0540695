/*
 * Drives the lab screens from home: opening the lab from the enhance list, importing a pasted JSON
 * config, and opening a tool's page. It also covers running and stopping its shell commands,
 * adding a custom command, the output and terminal screens, exporting a link, and the global
 * proxy. openLab, importConfig and openTool build on each other. row and state always look up the
 * resumed tool page instead of keeping one. field, toggle and pick find dialog widgets by hint,
 * text or list position. Tests wait on state text and runner state, never on fixed delays.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.tornerix.android.tv.lab.LabActivity;
import com.tornerix.android.tv.lab.LabCommandHolder;
import com.tornerix.android.tv.lab.LabCommandRunner;
import com.tornerix.android.tv.lab.LabDetailActivity;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabOutputActivity;
import com.tornerix.android.tv.lab.LabSettings;
import com.tornerix.android.tv.lab.LabTerminalActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;
import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.ui.activity.HomeActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The lab: opened from the enhance list, a pasted config lists its tools, and a tool opens its page. */
@RunWith(RobolectricTestRunner.class)
public class LabActivityTest {

    // Opens the lab from home, as the enhance list does.
    private static LabActivity openLab() {
        // Home is built fully; clicking the lab entry in enhance only records the intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.openEnhance(home).binding.lab.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // Checking the target first means the lab is built from the same intent home sent.
        assertEquals(LabActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LabActivity.class, started).setup().get();
    }

    // Pastes text into the lab's import dialog and takes it.
    private static void importConfig(LabActivity lab, String text) {
        Screens.clickText(lab.getWindow().getDecorView(), "导入");
        // The import dialog is the latest shown, and its first EditText takes the text.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.first(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Callers read item 0 right after, so this waits until the list has at least one item.
        Screens.await(() -> !lab.adapter.items.isEmpty());
    }

    // Imports a config with one tool and opens the tool's page from its row (its info text).
    private static LabDetailActivity openTool(String json, String info) {
        LabActivity lab = openLab();
        importConfig(lab, json);
        // The row is found by its info text, which must appear once on screen.
        Screens.clickText(lab.getWindow().getDecorView(), info);
        LabDetailActivity detail = Robolectric.buildActivity(LabDetailActivity.class, shadowOf(lab).getNextStartedActivity()).setup().get();
        // Waits until the tool page has bound row 0, so callers can use row(0) at once.
        Screens.await(() -> row(0) != null);
        return detail;
    }

    // The row of the tool page on screen (the page is made anew when a command ends).
    private static LabCommandHolder row(int position) {
        // Only resumed activities count, so a page that has been replaced is skipped; the first
        // tool page found is used, and null comes back if the row is not bound.
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (activity instanceof LabDetailActivity) return (LabCommandHolder) ((LabDetailActivity) activity).commandList.findViewHolderForAdapterPosition(position);
        }
        return null;
    }

    // The state the row shows, "" while no tool page is on screen.
    private static String state(int position) {
        LabCommandHolder row = row(position);
        // Returning "" rather than null lets waits call equals and isEmpty directly.
        return row == null ? "" : row.stateView.getText().toString();
    }

    @Test
    public void anImportedToolIsListedAndOpensItsPage() {
        LabActivity lab = openLab();
        importConfig(lab, "{\"items\":[{\"name\":\"工具甲\",\"info\":\"说明\"}]}");
        assertEquals("工具甲", ((LabModels.Item) lab.adapter.items.get(0)).name);
        assertEquals(View.GONE, lab.emptyView.getVisibility());
        Screens.clickText(lab.getWindow().getDecorView(), "说明");
        Intent detail = shadowOf(lab).getNextStartedActivity();
        assertEquals(LabDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tool page receives the tool by its name in the item extra.
        assertEquals("工具甲", detail.getStringExtra("item"));
    }

    @Test
    public void aCommandRunsToItsExitCodeAndARunningOneIsStopped() {
        openTool("{\"items\":[{\"name\":\"命令甲\",\"info\":\"甲\",\"commands\":["
                + "{\"id\":\"hi\",\"name\":\"问候\",\"cmd\":\"echo hello; exit 3\"},{\"id\":\"wait\",\"name\":\"等待\",\"cmd\":\"read line\"}]}]}", "甲");
        // The first command echoes and then exits with code 3, which the row's state text must
        // show.
        row(0).runButton.performClick();
        Screens.await(() -> state(0).equals("已退出，退出码 3"));
        assertEquals("已退出，退出码 3", state(0));
        // The second command blocks on read line, since it gets no input, so it keeps running.
        row(1).toggleButton.performClick();
        // Runner keys are the tool name, a slash and the command id. The runner is checked first,
        // then the row text, which updates separately.
        Screens.await(() -> LabCommandRunner.isRunning("命令甲/wait"));
        Screens.await(() -> state(1).equals("运行中"));
        assertEquals("运行中", state(1));
        // The same toggle stops a running command.
        row(1).toggleButton.performClick();
        // A non-empty check skips moments with no resumed page, and the second check skips the old
        // running text.
        Screens.await(() -> !state(1).isEmpty() && !state(1).equals("运行中"));
        assertFalse(LabCommandRunner.isRunning("命令甲/wait"));
        assertTrue(state(1).startsWith("已退出"));
    }

    // The field of a dialog form under its hint.
    private static EditText field(View root, String hint) {
        // contentEquals is used because getHint returns a CharSequence; the search is depth-first
        // and returns the first match, or null.
        if (root instanceof TextInputLayout && hint.contentEquals(((TextInputLayout) root).getHint())) return ((TextInputLayout) root).getEditText();
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                EditText found = field(((android.view.ViewGroup) root).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    // The switch of a dialog form with the text.
    private static MaterialSwitch toggle(View root, String text) {
        // Same depth-first search as field, matching a switch by its text.
        if (root instanceof MaterialSwitch && text.contentEquals(((MaterialSwitch) root).getText())) return (MaterialSwitch) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                MaterialSwitch found = toggle(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // Picks an entry of the list dialog shown last.
    private static void pick(int position) {
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // No view is passed, and the position doubles as the item id.
        menu.getListView().performItemClick(null, position, position);
        // Waits until another dialog has become the latest shown, so the next lookup does not see
        // the menu.
        Screens.await(() -> ShadowDialog.getLatestDialog() != menu);
    }

    @Test
    public void aCustomCommandAddedFromTheMenuRunsToItsExitCode() {
        openTool("{\"items\":[{\"name\":\"命令乙\",\"info\":\"乙\",\"commands\":[{\"id\":\"hi\",\"name\":\"问候\",\"cmd\":\"echo hi\"}]}]}", "乙");
        // A long press on run opens the command menu, where entry 1 adds a custom command.
        row(0).runButton.performLongClick();
        pick(1);
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        field(editor.getWindow().getDecorView(), "名称").setText("自定");
        // The fields are found by their hints; the command's own exit code 4 is what the state
        // must show.
        field(editor.getWindow().getDecorView(), "命令（{名称} 为运行时填写的参数）").setText("echo custom; exit 4");
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The added command appears as row 1, after the imported one.
        Screens.await(() -> row(1) != null);
        assertEquals("自定", row(1).nameView.getText().toString());
        row(1).runButton.performClick();
        Screens.await(() -> state(1).equals("已退出，退出码 4"));
        assertEquals("已退出，退出码 4", state(1));
    }

    @Test
    public void theOutputScreenOfARunningCommandCopiesClearsAndStops() {
        openTool("{\"items\":[{\"name\":\"命令丙\",\"info\":\"丙\",\"commands\":[{\"id\":\"wait\",\"name\":\"等待\",\"cmd\":\"echo waiting; read line\"}]}]}", "丙");
        // Kept before running, since the intents the page starts are read from this activity.
        LabDetailActivity detail = (LabDetailActivity) row(0).activity;
        row(0).toggleButton.performClick();
        Screens.await(() -> LabCommandRunner.isRunning("命令丙/wait"));
        // Menu entry 3 of the running command opens its output screen.
        row(0).runButton.performLongClick();
        pick(3);
        Intent started = shadowOf(detail).getNextStartedActivity();
        while (started != null && !LabOutputActivity.class.getName().equals(started.getComponent().getClassName())) started = shadowOf(detail).getNextStartedActivity();
        LabOutputActivity output = Robolectric.buildActivity(LabOutputActivity.class, started).setup().get();
        // The output must already hold the echoed line before copy and clear are tried.
        Screens.await(() -> output.binding.outputView.getText().toString().contains("waiting\n"));
        Screens.clickText(output.getWindow().getDecorView(), "复制");
        ClipboardManager clipboard = (ClipboardManager) output.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("waiting"));
        Screens.clickText(output.getWindow().getDecorView(), "清空");
        assertEquals("", output.binding.outputView.getText().toString());
        // Clearing only empties the text; stop stays enabled while the command runs.
        assertTrue(output.binding.stopButton.isEnabled());
        Screens.clickText(output.getWindow().getDecorView(), "停止");
        Screens.await(() -> !LabCommandRunner.isRunning("命令丙/wait"));
        assertFalse(LabCommandRunner.isRunning("命令丙/wait"));
        // After stopping, the output screen appends a stopped notice.
        assertTrue(output.binding.outputView.getText().toString().contains("进程已停止"));
    }

    @Test
    public void theTerminalRunsATypedLine() {
        LabActivity lab = openLab();
        Screens.clickText(lab.getWindow().getDecorView(), "终端");
        Intent started = shadowOf(lab).getNextStartedActivity();
        assertEquals(LabTerminalActivity.class.getName(), started.getComponent().getClassName());
        LabTerminalActivity terminal = Robolectric.buildActivity(LabTerminalActivity.class, started).setup().get();
        // Shell arithmetic turns $((40+2)) into 42, so the output shows the line ran through a
        // shell and was not echoed back as typed.
        terminal.binding.input.setText("echo 终端$((40+2))");
        // IME_ACTION_SEND submits the typed line.
        terminal.binding.input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Screens.await(() -> terminal.binding.outputView.getText().toString().contains("终端42"));
        assertTrue(terminal.binding.outputView.getText().toString().contains("终端42"));
    }

    @Test
    public void anExportedLinkIsImportedElsewhere() {
        LabActivity lab = openLab();
        importConfig(lab, "{\"items\":[{\"name\":\"导出甲\",\"info\":\"说明\"}]}");
        Screens.clickText(lab.getWindow().getDecorView(), "导出");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ClipboardManager clipboard = (ClipboardManager) lab.getSystemService(Context.CLIPBOARD_SERVICE);
        Screens.await(clipboard::hasPrimaryClip);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link must carry the lab's config scheme so another lab can import it.
        assertTrue(link.startsWith("VodPlusLabConfig://"));
        // Another device: a lab without a config.
        LabSettings.prefs().edit().clear().commit();
        LabActivity other = Robolectric.buildActivity(LabActivity.class).setup().get();
        // With no config, the lab shows its empty view.
        assertEquals(View.VISIBLE, other.emptyView.getVisibility());
        importConfig(other, link);
        assertEquals("导出甲", ((LabModels.Item) other.adapter.items.get(0)).name);
    }

    @Test
    public void theSavedGlobalProxyCarriesTheAppsRequestsUntilTurnedOff() throws Exception {
        AtomicInteger proxied = new AtomicInteger();
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            // Counts each request that reaches the proxy.
            proxied.incrementAndGet();
            byte[] body = "经代理".getBytes(StandardCharsets.UTF_8);
            // Closing the connection stops the client from reusing a pooled connection to the
            // proxy after the proxy is turned off.
            exchange.getResponseHeaders().add("Connection", "close");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        proxy.start();
        try {
            LabActivity lab = openLab();
            saveSettings(lab, true, proxy.getAddress().getPort());
            assertTrue(LabSettings.isGlobalProxyEnabled());
            // Hosts under .invalid never resolve, so a reply can only come through the proxy.
            try (Response response = ConfigRepository.client().newCall(new Request.Builder().url("http://lab-proxy.invalid/ping").build()).execute()) {
                assertEquals("经代理", response.body().string());
            }
            // Turning the proxy off must send the next request directly.
            saveSettings(lab, false, proxy.getAddress().getPort());
            try (Response response = ConfigRepository.client().newCall(new Request.Builder().url("http://lab-proxy.invalid/ping").build()).execute()) {
                response.body().string();
            } catch (IOException expected) {
                // Without the proxy the made-up host is not found.
            }
            // Exactly one request went through the proxy, so the second one bypassed it.
            assertEquals(1, proxied.get());
        } finally {
            proxy.stop(0);
        }
    }

    // Opens the lab settings, sets the global proxy switch and port and saves.
    private static void saveSettings(LabActivity lab, boolean globalProxy, int port) {
        Screens.clickText(lab.getWindow().getDecorView(), "设置");
        // The settings dialog is the one the lab keeps in its dialog field.
        AlertDialog dialog = lab.dialog;
        toggle(dialog.getWindow().getDecorView(), "全局代理").setChecked(globalProxy);
        field(dialog.getWindow().getDecorView(), "全局代理端口").setText(String.valueOf(port));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the dialog has closed, so the settings are saved before the caller checks
        // them.
        Screens.await(() -> !dialog.isShowing());
    }
}
