/*
 * Click handler for a settings dialog. It reads every control and writes each value to the
 * preferences from LabSettings.prefs(), each with its own apply(), then acts on the new values. It
 * starts or stops the VPN service, and asks for notification permission and the battery exemption
 * when those switches are on. It then dismisses the activity's dialog and either applies the
 * global proxy or tears down each of its pieces. It ends by refreshing the runtime service and the
 * activity's status.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.lab.LabActivity;
import com.tornerix.android.tv.lab.LabRuntimeService;
import com.tornerix.android.tv.lab.LabSettings;
import com.tornerix.android.tv.lab.LabVpnService;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.concurrent.Future;

/**
 * “保存并应用”按钮点击监听器。
 *
 * <p>读取源类型、地址、根目录、前台/电池/导航开关、全局代理与 VPN 设置并持久化；
 * 随后启动或停止 VPN，按需申请通知权限与电池白名单，应用或清除全局代理，
 * 最后刷新运行时服务与界面。</p>
 */
public final class ProxySaveClickListener implements View.OnClickListener {
    public final LabActivity activity;
    public final AutoCompleteTextView sourceInput;
    public final String[] sourceOptions;
    public final EditText urlInput;
    public final MaterialSwitch foregroundSwitch;
    public final MaterialSwitch batterySwitch;
    public final MaterialSwitch navSwitch;
    public final MaterialSwitch globalProxySwitch;
    public final EditText proxyPortInput;
    public final EditText noProxyInput;
    public final EditText vpnPortInput;
    public final MaterialSwitch vpnSwitch;

    /**
     * Holds the activity and its dialog controls; nothing is read until a click.
     */
    public ProxySaveClickListener(LabActivity activity, AutoCompleteTextView sourceInput,
                         String[] sourceOptions, EditText urlInput,
                         MaterialSwitch foregroundSwitch, MaterialSwitch batterySwitch,
                         MaterialSwitch navSwitch,
                         MaterialSwitch globalProxySwitch,
                         EditText proxyPortInput,
                         EditText noProxyInput,
                         EditText vpnPortInput,
                         MaterialSwitch vpnSwitch) {
        this.activity = activity;
        this.sourceInput = sourceInput;
        this.sourceOptions = sourceOptions;
        this.urlInput = urlInput;
        this.foregroundSwitch = foregroundSwitch;
        this.batterySwitch = batterySwitch;
        this.navSwitch = navSwitch;
        this.globalProxySwitch = globalProxySwitch;
        this.proxyPortInput = proxyPortInput;
        this.noProxyInput = noProxyInput;
        this.vpnPortInput = vpnPortInput;
        this.vpnSwitch = vpnSwitch;
    }

    @Override
    public final void onClick(View v) {
        LabActivity act = activity;
        EditText sourceInput = this.sourceInput;
        String[] sourceOptions = this.sourceOptions;
        EditText urlInput = this.urlInput;
        MaterialSwitch foregroundSwitch = this.foregroundSwitch;
        MaterialSwitch batterySwitch = this.batterySwitch;
        MaterialSwitch navSwitch = this.navSwitch;
        MaterialSwitch globalProxySwitch = this.globalProxySwitch;
        EditText proxyPortInput = this.proxyPortInput;
        EditText noProxyInput = this.noProxyInput;
        EditText vpnPortInput = this.vpnPortInput;
        MaterialSwitch vpnSwitch = this.vpnSwitch;

        // The source is found by the selected text's index in sourceOptions and mapped through
        // LabActivity.SOURCE_VALUES at the same index.
        int src;
        if (sourceInput.getText() != null) {
            String selected = sourceInput.getText().toString();
            int idx = 0;
            while (idx < sourceOptions.length && !sourceOptions[idx].equals(selected)) {
                idx++;
            }
            if (idx >= sourceOptions.length) {
                idx = -1;
            }
            // Unknown text gives idx -1, which is clamped to 0, so it falls back to the first
            // SOURCE_VALUES entry; with options A, B and C, the text "B" uses index 1.
            src = LabActivity.SOURCE_VALUES[Math.max(0, idx)];
        } else {
            src = 1; // 输入框无内容时默认为 1
        }
        // Each preference gets its own apply(), so the writes are queued one by one rather than as
        // a single commit.
        LabSettings.prefs().edit().putInt("source", src).apply();

        // 源为 1 且未设置本地路径时，提示将自动搜索常见目录
        if (src == 1 && TextUtils.isEmpty(LabSettings.prefs().getString("local_path", ""))) {
            Toast.makeText(act, "未选择文件，将自动搜索手机常见目录", Toast.LENGTH_SHORT).show();
        }

        if (src == 2) {
            // The URL is saved only for source 2 and only when it is non-empty, so an earlier
            // stored URL survives an empty field.
            String url = urlInput.getText() == null ? "" : ViewUtil.textOf(urlInput);
            if (!url.isEmpty()) {
                LabSettings.prefs().edit().putString("url", url).apply();
            }
        }

        // root is saved even when empty, replacing any earlier value.
        String root = act.rootInput.getText() == null ? "" : ViewUtil.textOf(act.rootInput);
        LabSettings.prefs().edit().putString("root", root).apply();

        boolean fg = foregroundSwitch.isChecked();
        LabSettings.prefs().edit().putBoolean("foreground", fg).apply();

        boolean batteryWhitelist = batterySwitch.isChecked();
        LabSettings.prefs().edit().putBoolean("battery", batteryWhitelist).apply();

        boolean navEntry = navSwitch.isChecked();
        LabSettings.prefs().edit().putBoolean("nav_entry", navEntry).apply();

        boolean globalProxy = globalProxySwitch.isChecked();
        LabSettings.prefs().edit().putBoolean("global_proxy", globalProxy).apply();

        // 7890 is kept when the text is missing, is not a number or is not positive: "abc" and
        // "-5" both store 7890.
        int proxyPort = 7890;
        if (proxyPortInput.getText() != null) {
            try {
                proxyPort = Integer.parseInt(proxyPortInput.getText().toString().trim());
            } catch (NumberFormatException ignored) {}
        }
        LabSettings.prefs().edit().putInt("global_proxy_port", proxyPort > 0 ? proxyPort : 7890).apply();

        String noProxy = noProxyInput.getText() == null ? "" : ViewUtil.textOf(noProxyInput);
        LabSettings.prefs().edit().putString("global_proxy_no_proxy", noProxy).apply();

        // The VPN port stores 0 for missing, unparseable or non-positive input.
        int vpnPort = 0;
        if (vpnPortInput.getText() != null) {
            try {
                vpnPort = Integer.parseInt(vpnPortInput.getText().toString().trim());
            } catch (NumberFormatException ignored) {}
        }
        LabSettings.prefs().edit().putInt("vpn_port", vpnPort > 0 ? vpnPort : 0).apply();

        boolean vpnEnabled = vpnSwitch.isChecked();
        LabSettings.prefs().edit().putBoolean("vpn", vpnEnabled).apply();

        if (vpnSwitch.isChecked()) {
            // 已获授权则直接启动，否则先请求 VPN 授权
            boolean prepared;
            try {
                // prepare returns null when VPN consent has already been given; an exception
                // counts as not prepared.
                prepared = VpnService.prepare(act) == null;
            } catch (Exception ignored) {
                prepared = false;
            }
            if (prepared) {
                LabVpnService.startVpn(act);
            } else {
                // Asked again to obtain the consent Intent; if that also yields none, the VPN is
                // started anyway.
                Intent prepare = null;
                try { prepare = VpnService.prepare(act); } catch (Exception ignored) {}
                if (prepare != null) {
                    // The consent screen is started for a result under request code 1003.
                    act.startActivityForResult(prepare, 1003);
                } else {
                    LabVpnService.startVpn(act);
                }
            }
        } else {
            LabVpnService.stopVpn(act);
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions skip the request; 2001 is its request code.
        if (foregroundSwitch.isChecked() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && act.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            act.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2001);
        }

        if (batteryWhitelist) {
            try {
                // Opens the system prompt for this package; if it cannot be launched, the failure
                // is ignored and saving continues.
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + act.getPackageName()));
                act.startActivity(intent);
            } catch (Exception ignored) {
            }
        }

        // The dialog closes before the proxy is applied or cleared.
        act.dialog.dismiss();
        // Decided by LabSettings.isGlobalProxyEnabled(), not by the switch value read above.
        if (LabSettings.isGlobalProxyEnabled()) {
            GlobalProxy.applyGlobalProxy();
        } else {
            // cancel(false) does not interrupt a task that is already running; the reference is
            // then dropped so a later apply starts fresh.
            Future task = GlobalProxy.scheduledTask;
            if (task != null) {
                task.cancel(false);
                GlobalProxy.scheduledTask = null;
            }
            // The shared client's ProxySettings object is reset in place, so every holder of that
            // same object sees the empty proxy, hosts, excludes and cache.
            ProxySettings settings = HttpClients.shared.proxySettings;
            settings.proxy = null;
            settings.hosts.clear();
            settings.excludes.clear();
            settings.cache.clear();
            // The global proxy that applyGlobalProxy set goes too.
            ConfigRepository.getProxyConfig().proxy = java.net.Proxy.NO_PROXY;
            SpiderDebug.log("proxy", "global proxy cleared");
            Log.i("GlobalProxy", "OkHttp 全局代理已清除");
            GlobalProxy.clearPythonProxy();
            App.post(new TaskRunner(6));
            // proxyActive is lowered only after every clearing step has run.
            GlobalProxy.proxyActive = false;
        }
        // Both refreshes run on either proxy branch, after all settings are stored.
        LabRuntimeService.refresh();
        act.updateStatus();
    }
}
