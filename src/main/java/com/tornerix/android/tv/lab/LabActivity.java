/*
 * Builds the lab screen in code: a button bar, a status line, an empty-list note and a list of the
 * tools held by LabConfigStore.INSTANCE. The bar opens the settings, import and export dialogs,
 * the terminal screen, or a background reload of the config; refreshViews copies the store's items
 * into the adapter and sets the empty note and status line, while onResume only rebuilds the
 * status. Dialogs hand their save and import work to listener objects, and answers from the VPN
 * consent, the file picker and the notification permission come back through the request codes
 * declared here.
 */
package com.tornerix.android.tv.lab;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.App;

import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.DialogBuilder;
import unnamed.DispatchRunnable3;
import unnamed.LabConfigStore;
import unnamed.LabDialogShowListener;
import unnamed.LabOptionClickListener;

/**
 * The lab: the tools of the lab config with their state, the lab settings (where archives come
 * from, the shell, background, global proxy and VPN), import and export of the config, and the
 * terminal.
 */
public class LabActivity extends BaseActivity {
    /**
     * Request codes for the VPN consent screen, the notification permission and the import file
     * picker; onActivityResult and onRequestPermissionsResult match on them.
     */
    public static final int REQUEST_VPN = 1003;
    public static final int REQUEST_NOTIFICATION = 2001;
    public static final int REQUEST_IMPORT = 1004;
    // The request codes the screen answers.
    public static final int[] IDS = {REQUEST_VPN, REQUEST_NOTIFICATION, REQUEST_IMPORT};
    /**
     * These four names hold the very same array as IDS, so writing into one changes them all.
     */
    public static final int[] ITEM_IDS = IDS;
    public static final int[] OPTION_IDS = IDS;
    public static final int[] RESOURCE_IDS = IDS;
    public static final int[] buttonIds = IDS;
    // Where archives come from: 0 downloaded, 1 local files, 2 downloaded through the mirror
    // address; SOURCE_NAMES are their labels in the same order.
    public static final int[] SOURCE_VALUES = {0, 1, 2};
    public static final String[] SOURCE_NAMES = {"在线下载", "本地文件", "镜像加速"};
    // The shells commands can run in.
    public static final String[] presets = {"sh", "su"};
    // The task of DispatchRunnable3 that imports a lab package.
    private static final int TASK_IMPORT = 29;

    public AlertDialog dialog;
    public EditText rootInput;
    public LabItemAdapter adapter;
    public TextView statusView;
    public TextView emptyView;
    // The value picked last in a result list.
    public String result;

    // Puts a preset shell in and tells what it does.
    public static void applyPreset(EditText text, TextInputLayout layout, String value) {
        text.setText(value);
        // Any value but su, an empty one included, gets the text for running with the app's own
        // permissions.
        layout.setHelperText("su".equals(value) ? "以 root 身份运行命令（需要设备已 root）" : "以应用自身权限运行命令");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("实验室");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        addButton(bar, "设置", v -> showSettings());
        addButton(bar, "导入", v -> showImport());
        addButton(bar, "导出", v -> showExport());
        addButton(bar, "终端", v -> startActivity(new Intent(this, LabTerminalActivity.class).putExtra("title", "终端")));
        addButton(bar, "刷新", v -> reload());
        root.addView(bar);
        statusView = new TextView(this);
        statusView.setPadding(24, 8, 24, 8);
        root.addView(statusView);
        emptyView = new TextView(this);
        emptyView.setPadding(24, 24, 24, 24);
        emptyView.setText("还没有工具，请先导入实验室配置");
        root.addView(emptyView);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LabItemAdapter(this, this);
        list.setAdapter(adapter);
        // Height 0 with weight 1 lets the list take whatever height the bar, status line and empty
        // note leave.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Runs last, since it needs the adapter and both text views made above.
        refreshViews();
    }

    private void addButton(LinearLayout bar, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        bar.addView(button);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike refreshViews this does not reread the config; the status line is rebuilt because
        // the VPN and settings it shows live outside this screen and can change while it is away.
        adapter.d();
        updateStatus();
    }

    // Shows the tools of the config again.
    public void refreshViews() {
        // Cleared and refilled from the store, so tools gone from the config drop out of the list.
        adapter.items.clear();
        adapter.items.addAll(LabConfigStore.INSTANCE.items());
        adapter.d();
        // The empty note shows only while the store has no tools.
        emptyView.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
        updateStatus();
    }

    public void updateStatus() {
        String proxy = LabSettings.isGlobalProxyEnabled() ? "127.0.0.1:" + LabSettings.getGlobalProxyPort() : "关闭";
        // Built from scratch on each call, so any line appended by applyMode is gone on the next
        // update.
        statusView.setText("系统级代理（VPN）：" + (LabVpnService.running ? "运行中" : "关闭") + "    全局代理：" + proxy
                + "    后台运行：" + (LabSettings.prefs().getBoolean("foreground", false) ? "开启" : "关闭"));
    }

    // Shows the picked result, run in the given shell, under the status line.
    public void applyMode(String mode) {
        updateStatus();
        // With no picked result only the status is refreshed; with mode su and result x, a line
        // su：x goes under it.
        if (result != null) {
            statusView.append("\n" + mode + "：" + result);
        }
    }

    // Loads the config again from its address.
    private void reload() {
        // The store is reloaded through LabSettings.executor, apart from the caller; the view
        // update and any error toast both go back through App.post.
        LabSettings.executor.execute(() -> {
            try {
                LabConfigStore.INSTANCE.reload();
                App.post(this::refreshViews);
            } catch (Exception e) {
                App.post(() -> Toast.makeText(this, "刷新失败：" + e.getMessage(), Toast.LENGTH_SHORT).show());
            }
        });
    }

    private TextInputLayout field(LinearLayout form, EditText input, String hint, String value) {
        TextInputLayout layout = new TextInputLayout(this);
        layout.setHint(hint);
        input.setText(value);
        layout.addView(input);
        form.addView(layout);
        return layout;
    }

    private MaterialSwitch toggle(LinearLayout form, String text, boolean checked) {
        MaterialSwitch view = new MaterialSwitch(this);
        view.setText(text);
        view.setChecked(checked);
        form.addView(view);
        return view;
    }

    public void showSettings() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(48, 24, 48, 0);
        int source = LabSettings.prefs().getInt("source", 0);
        int index = 0;
        // Finds the label position of the stored source; a stored value not in SOURCE_VALUES
        // leaves index at 0, the download label. For a stored 2 the loop ends with index 2, the
        // mirror label.
        for (int i = 0; i < SOURCE_VALUES.length; i++) if (SOURCE_VALUES[i] == source) index = i;
        MaterialAutoCompleteTextView sourceInput = new MaterialAutoCompleteTextView(this, null);
        TextInputLayout sourceLayout = field(form, sourceInput, "压缩包来源", SOURCE_NAMES[index]);
        sourceLayout.setEndIconMode(TextInputLayout.END_ICON_DROPDOWN_MENU);
        sourceInput.setSimpleItems(SOURCE_NAMES);
        EditText urlInput = new TextInputEditText(this);
        field(form, urlInput, "镜像地址", LabSettings.prefs().getString("url", ""));
        MaterialAutoCompleteTextView shellInput = new MaterialAutoCompleteTextView(this, null);
        // rootInput always points at the shell field of the settings dialog opened last.
        rootInput = shellInput;
        TextInputLayout rootLayout = field(form, shellInput, "命令 shell", LabSettings.prefs().getString("root", ""));
        rootLayout.setEndIconMode(TextInputLayout.END_ICON_DROPDOWN_MENU);
        shellInput.setSimpleItems(presets);
        // Picking sh or su from the dropdown goes to LabOptionClickListener, which is given both
        // the field and its layout.
        shellInput.setOnItemClickListener(new LabOptionClickListener(this, shellInput, rootLayout));
        MaterialSwitch foreground = toggle(form, "后台运行（前台服务）", LabSettings.prefs().getBoolean("foreground", false));
        MaterialSwitch battery = toggle(form, "忽略电池优化", LabSettings.prefs().getBoolean("battery", false));
        MaterialSwitch nav = toggle(form, "在导航中显示实验室", LabSettings.prefs().getBoolean("nav_entry", false));
        MaterialSwitch globalProxy = toggle(form, "全局代理", LabSettings.isGlobalProxyEnabled());
        EditText proxyPort = new TextInputEditText(this);
        proxyPort.setInputType(InputType.TYPE_CLASS_NUMBER);
        field(form, proxyPort, "全局代理端口", String.valueOf(LabSettings.getGlobalProxyPort()));
        EditText noProxy = new TextInputEditText(this);
        field(form, noProxy, "不走代理的地址（逗号分隔）", LabSettings.prefs().getString("global_proxy_no_proxy", "localhost,127.0.0.1,::1"));
        EditText vpnPort = new TextInputEditText(this);
        vpnPort.setInputType(InputType.TYPE_CLASS_NUMBER);
        int port = LabSettings.prefs().getInt("vpn_port", 0);
        // A stored port of 0 or less leaves the field empty, matching the hint that an empty field
        // uses the default port.
        field(form, vpnPort, "VPN SOCKS5 端口（留空用默认）", port > 0 ? String.valueOf(port) : "");
        MaterialSwitch vpn = toggle(form, "系统级代理（VPN）", LabSettings.prefs().getBoolean("vpn", false));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        DialogBuilder builder = new DialogBuilder(this, R.style.Theme_App_Lab_Dialog).setTitle("实验室设置").setView(scroll);
        builder.setNegativeButton("取消", null);
        // Save has no listener of its own; the show listener below gets every control, with
        // SOURCE_NAMES to turn the picked label back into a source.
        builder.setPositiveButton("保存并应用", null);
        dialog = builder.create();
        dialog.setOnShowListener(new LabDialogShowListener(this, sourceInput, SOURCE_NAMES, urlInput, foreground, battery, nav, globalProxy, proxyPort, noProxy, vpnPort, vpn));
        dialog.show();
    }

    public void showImport() {
        EditText input = new TextInputEditText(this);
        input.setHint("粘贴 " + LabConfigStore.SCHEME + " 链接或 JSON");
        input.setMinLines(3);
        LinearLayout form = new LinearLayout(this);
        form.setPadding(48, 24, 48, 0);
        form.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        DialogBuilder builder = new DialogBuilder(this, R.style.Theme_App_Lab_Dialog).setTitle("导入实验室配置").setView(form);
        builder.setNegativeButton("取消", null);
        // The neutral button opens the system picker for any openable file; the chosen file comes
        // back in onActivityResult under REQUEST_IMPORT.
        builder.setNeutralButton("导入安装包", (d, which) -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_IMPORT));
        builder.setPositiveButton("导入", null);
        AlertDialog importDialog = builder.create();
        // getButton only returns the button once the dialog is shown, and setting a click listener
        // on it replaces the dialog's own handler, so tapping Import no longer closes the dialog
        // by itself; ClickHandler gets the input and the dialog.
        importDialog.setOnShowListener(d -> importDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickHandler(this, input, importDialog)));
        importDialog.show();
    }

    public void showExport() {
        // exportCode is called with null, and the same text is both shown, selectable, and copied
        // as is by the copy button.
        String code = LabConfigStore.INSTANCE.exportCode(null);
        TextView text = new TextView(this);
        text.setText(code);
        text.setTextIsSelectable(true);
        text.setPadding(48, 24, 48, 0);
        DialogBuilder builder = new DialogBuilder(this, R.style.Theme_App_Lab_Dialog).setTitle("导出实验室配置").setView(text);
        builder.setNegativeButton("关闭", null);
        builder.setPositiveButton("复制", (d, which) -> {
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("lab", code));
            Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A granted VPN consent starts the VPN service and refreshes the status; a cancelled one
        // does nothing.
        if (requestCode == REQUEST_VPN && resultCode == Activity.RESULT_OK) {
            LabVpnService.startVpn(this);
            updateStatus();
        } else if (requestCode == REQUEST_IMPORT && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            LabSettings.executor.execute(new DispatchRunnable3(this, uri, TASK_IMPORT));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The runtime service is refreshed after the notification request whatever the user
        // answered; grantResults is not checked.
        if (requestCode == REQUEST_NOTIFICATION) LabRuntimeService.refresh();
    }
}
