/*
 * Builds the whole dialog in code in onCreateDialog, keeping references to the views that later
 * change, and hands each tab row and button to a shared listener class with an index or action
 * code. The state fields (mode, loaded, customMode, selectedIds) are only drawn by refreshViews,
 * which calls refreshUi, updateSummary and refreshSelection. Each refresh method returns early
 * while its view is still null, so it does nothing before the dialog has been built. The views
 * must exist before any chip is added, because addThreadOption writes into chipGroup.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The playback-link diagnosis dialog: picks a scan mode and the thread counts to sample, and shows
 * the summary of the chosen setup. Opened for the current player controller.
 */
public final class DanmakuDialog extends BaseDialogFragment2 {
    public static final int DIALOG_ID = 0x6e65;
    // Thread counts offered before the user adds any.
    public static final int[] DEFAULT_THREADS = {1, 2, 4, 8, 16};

    public PlayerController controller;
    /**
     * Starts as STANDARD to match the tab that is added already selected.
     */
    public ScanMode mode = ScanMode.STANDARD;
    // Whether the result page (not the progress view) is shown.
    public boolean loaded;
    // Whether a custom (user-chosen threads) run is in progress.
    public boolean customMode;
    public CancellableTask task;
    public int accentColor = 0xFF1E88E5;
    // Checked thread counts, kept sorted.
    public final ArrayList selectedIds = new ArrayList();
    // Thread count to its chip.
    public final HashMap threadOptions = new HashMap();
    public EditText threadInput;
    public View progressView;
    public View contentView;
    public ChipGroup chipGroup;
    public TextView summaryView;
    public MaterialButton applyButton;
    public MaterialButton backButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels; at a density of 2.0 this is 32 px on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TabLayout modeTabs = new TabLayout(requireContext());
        modeTabs.addTab(modeTabs.newTab().setText("快速"), false);
        modeTabs.addTab(modeTabs.newTab().setText("标准"), true);
        modeTabs.addTab(modeTabs.newTab().setText("深度"), false);
        // Both tab rows use the same listener class and are told apart by the second argument, 0
        // here and 1 below.
        modeTabs.addOnTabSelectedListener(new SettingChangeListener(this, 0));
        root.addView(modeTabs);
        TabLayout pageTabs = new TabLayout(requireContext());
        pageTabs.addTab(pageTabs.newTab().setText("检测"), true);
        pageTabs.addTab(pageTabs.newTab().setText("结果"), false);
        pageTabs.addOnTabSelectedListener(new SettingChangeListener(this, 1));
        root.addView(pageTabs);
        progressView = new ProgressBar(requireContext());
        root.addView(progressView);
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        contentView = content;
        chipGroup = new ChipGroup(requireContext());
        content.addView(chipGroup);
        threadInput = new EditText(requireContext());
        threadInput.setHint("线程数（1～256）");
        content.addView(threadInput);
        // Each button gives its own action code to PlayerDialogClickListener, which decides what
        // the click does.
        content.addView(newButton("添加线程数", 5));
        summaryView = new TextView(requireContext());
        content.addView(summaryView);
        root.addView(content);
        LinearLayout actions = new LinearLayout(requireContext());
        backButton = newButton("返回", 0);
        actions.addView(backButton);
        actions.addView(newButton("重置", 1));
        actions.addView(newButton("刷新", 2));
        applyButton = newButton("开始检测", 4);
        actions.addView(applyButton);
        root.addView(actions);
        for (int threads : DEFAULT_THREADS) {
            // Only the 1-thread chip starts checked, so a new dialog opens with one selected
            // count.
            addThreadOption(threads, threads == 1);
        }
        Dialog dialog = new Dialog(requireContext(), ThemeUtil.resolveTheme(requireContext()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Sets loaded to false before the first refresh, so the progress view shows first and the
        // content stays hidden.
        resetState();
        refreshViews();
        return dialog;
    }

    private MaterialButton newButton(String text, int action) {
        MaterialButton button = new MaterialButton(requireContext());
        button.setText(text);
        button.setTextColor(ColorStateList.valueOf(accentColor));
        // A tint of -1 is opaque white in ARGB.
        button.setBackgroundTintList(ColorStateList.valueOf(-1));
        button.setOnClickListener(new PlayerDialogClickListener(this, action));
        button.setOnFocusChangeListener(new TabFocusListener(this, false, button));
        return button;
    }

    /** Adds a chip for the thread count; checked adds it to the selection. */
    public void addThreadOption(int threads, boolean checked) {
        CheckableChip chip = new CheckableChip(requireContext());
        chip.setText(threads + " 线程");
        chip.setCheckable(true);
        chip.setOnCheckedChangeListener(new SelectionToggleListener(this, threads));
        // A repeated thread count replaces its map entry, but a second chip is still added to the
        // group.
        threadOptions.put(threads, chip);
        chipGroup.addView(chip);
        // Checked is set after the listener is attached, so checking here goes through
        // SelectionToggleListener just like a tap.
        chip.setChecked(checked);
    }

    /** Back to the start page: the progress view until a run has results. */
    public void resetState() {
        task = null;
        loaded = false;
        refreshUi();
    }

    /** Starts a custom run with the selected thread counts. */
    public void applySelection() {
        // With nothing selected, only a toast is shown and no state changes.
        if (selectedIds.isEmpty()) {
            PlaybackHelper.showToast("请至少选择一个线程数");
            return;
        }
        customMode = true;
        // Setting loaded makes refreshUi hide the progress view and show the content.
        loaded = true;
        refreshViews();
    }

    public void refreshSelection() {
        updateSummary();
        if (applyButton != null) {
            // Keeps the start button disabled while no thread count is selected.
            applyButton.setEnabled(!selectedIds.isEmpty());
        }
    }

    public void refreshUi() {
        // Only progressView is checked, because onCreateDialog sets it and contentView together.
        if (progressView == null) {
            return;
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the two views shows.
        progressView.setVisibility(loaded ? 8 : 0);
        contentView.setVisibility(loaded ? 0 : 8);
        updateSummary();
    }

    /**
     * The summary is written twice, once through refreshUi and once through refreshSelection.
     */
    public void refreshViews() {
        if (backButton != null) {
            backButton.setText(customMode ? "取消" : "返回");
        }
        refreshUi();
        refreshSelection();
    }

    public void updateSummary() {
        if (summaryView == null) {
            return;
        }
        // Any mode other than QUICK or DEEP is shown as standard.
        String modeName = mode == ScanMode.QUICK ? "快速" : mode == ScanMode.DEEP ? "深度" : "标准";
        // The list prints through ArrayList.toString, so selecting 1 and 4 shows "[1, 4]".
        summaryView.setText("模式：" + modeName + "　线程：" + selectedIds + (customMode ? "　（自定义）" : ""));
    }
}
