/*
 * Builds the detail screen of one lab tool in code and keeps it in step with the config and the
 * install state. onCreate looks the tool up by its name in LabConfigStore and finishes at once
 * when it is missing; otherwise it lays out three text lines, a row of buttons and the command
 * list. Each button hands its index to a LabDetailClickListener. showState derives the state line
 * and the install button's label from the "installed_" setting and a version compare. refresh
 * re-reads the tool and replaces the adapter; refreshCommands only reloads the current adapter.
 * onReset and onDone both do a full refresh, and onResume reloads the commands.
 */
package com.tornerix.android.tv.lab;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ActionListener;
import unnamed.BaseActivity;
import unnamed.LabConfigStore;
import unnamed.LabDetailClickListener;
import unnamed.LabMenuListener;

/**
 * A tool of the lab ("item" extra, its name): its state and version, install or update,
 * uninstall, its terminal, more actions, loading its commands again, and its command list.
 */
public class LabDetailActivity extends BaseActivity implements LabMenuListener, ActionListener {
    // The action of the first button (back); the buttons count up from it.
    public static final int INIT_MARKER = 0;
    /**
     * The button loop indexes BUTTONS with this count, so it must not exceed that array's length.
     */
    public static final int ITEM_COUNT = 6;
    // The request code of the file an export goes to.
    public static final int requestCode = 1005;
    /**
     * The label at index i belongs to the action INIT_MARKER + i; showState later rewrites the
     * label at index 1.
     */
    private static final String[] BUTTONS = {"返回", "安装", "卸载", "终端", "更多", "重新加载命令"};

    /**
     * item and currentItem are set together in onCreate and in refresh, so they name the same
     * tool.
     */
    public LabModels.Item item;
    public LabModels.Item currentItem;
    public String itemName;
    public CommandAdapter adapter;
    public TextView titleView;
    public TextView infoView;
    public TextView stateView;
    public Button installButton;
    public RecyclerView commandList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemName = getIntent().getStringExtra("item");
        item = LabConfigStore.INSTANCE.find(itemName);
        // Returning before any view is built leaves adapter null, which onResume checks for.
        if (item == null) {
            Toast.makeText(this, "未找到该工具", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        currentItem = item;
        setTitle(item.name);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 16, 24, 0);
        titleView = new TextView(this);
        titleView.setTextSize(20);
        infoView = new TextView(this);
        stateView = new TextView(this);
        root.addView(titleView);
        root.addView(infoView);
        root.addView(stateView);
        LinearLayout bar = new LinearLayout(this);
        for (int i = 0; i < ITEM_COUNT; i++) {
            Button button = new Button(this);
            button.setText(BUTTONS[i]);
            button.setOnClickListener(new LabDetailClickListener(this, INIT_MARKER + i));
            bar.addView(button);
            // Keeps the button at index 1 so that showState can relabel it as install, reinstall
            // or update.
            if (i == 1) installButton = button;
        }
        root.addView(bar);
        commandList = new RecyclerView(this);
        commandList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommandAdapter(this, item);
        commandList.setAdapter(adapter);
        // A height of 0 with weight 1 gives the list all the height left below the button bar.
        root.addView(commandList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter is null only when onCreate finished early because the tool was missing.
        if (adapter != null) refreshCommands();
    }

    private String installedVersion() {
        // An empty value means no install was recorded; hasUpdate treats that as no update.
        return LabSettings.prefs().getString("installed_" + item.name, "");
    }

    private void showState() {
        titleView.setText(item.name + " " + LabItemAdapter.resolveVersion(item));
        infoView.setText(item.info != null ? item.info : "");
        boolean installed = LabFiles.isInstalled(this, item);
        // The checks run in order: not available, then not installed, then update, else the
        // installed version. For example, an available tool installed at "1.2" with catalog
        // version "1.3" shows the update summary.
        stateView.setText(!item.available ? "未上线" : !installed ? "未安装" : hasUpdate() ? getUpdateSummary() : "已安装 v" + installedVersion());
        installButton.setText(installed && hasUpdate() ? "更新" : installed ? "重新安装" : "安装");
    }

    public boolean hasUpdate() {
        String installed = installedVersion();
        // For example, installed "1.9" and resolved "1.10" compare as greater, so this is true;
        // with no recorded install it is always false.
        return !installed.isEmpty() && LabFiles.compareVersions(LabItemAdapter.resolveVersion(item), installed) > 0;
    }

    public String getUpdateSummary() {
        return "发现新版本 v" + installedVersion() + " → v" + LabItemAdapter.resolveVersion(item);
    }

    // Reads the tool from the config again and shows it.
    public void refresh() {
        LabModels.Item fresh = LabConfigStore.INSTANCE.find(itemName);
        // When the tool is gone from the config, the old object stays shown.
        if (fresh != null) item = currentItem = fresh;
        // A new adapter is needed because item may now be a different object.
        adapter = new CommandAdapter(this, item);
        commandList.setAdapter(adapter);
        showState();
    }

    public void refreshCommands() {
        adapter.reload();
        showState();
    }

    @Override
    public void onReset() {
        refresh();
    }

    @Override
    public void onDone() {
        refresh();
    }
}
