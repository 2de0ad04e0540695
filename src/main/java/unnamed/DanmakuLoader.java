package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.ui.custom.CustomNestedScrollView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The custom CSP editor: the user's own site, live and web-home entries, stored in Prefs
 * ("custom_csp") in the order shown. Entries are recognized from pasted config text off the main
 * thread and can be dragged into a new order while dragging is switched on. Each row
 * (CustomCspAdapter) can be switched on or off, edited as JSON, made the VOD home, moved or
 * deleted; the home key is given to the VOD config when the editor closes.
 */
public final class DanmakuLoader extends BaseDialogFragment {
    // Told about moves in the list; the list's adapter by default.
    public interface MoveListener {
        void onItemMove(int from, int to);
    }

    public final ArrayList<ListEntry> items = new ArrayList<>();
    public Runnable callback;
    public MoveListener listener;
    public boolean dragEnabled;
    public boolean orderChanged;
    public RecyclerView recyclerView;
    public ListBinding2 binding;
    // The editor's state: the more panel, editing an entry (editor, at editingIndex; -1 a new one)
    // or recognizing entries from text, and its options.
    public boolean moreExpanded;
    public boolean editing;
    public boolean recognizeMode;
    public boolean recognizeRunning;
    public ListEntry editor;
    public ListEntry editingEntry;
    public int editingIndex = -1;
    public TextInputEditText recognizeInput;
    public boolean showDetails = true;
    public boolean reversed;
    public long lastAddTime;
    public CustomCspAdapter adapter;
    public ItemTouchHelper touchHelper;
    // The VOD config whose home the rows show and set; its home key while the editor is open.
    public Config homeConfig;
    public final AtomicReference<String> selectedKey = new AtomicReference<>("");
    // Addresses of the entries deleted while the editor was open.
    public final ArrayList<String> removedUrls = new ArrayList<>();
    // Switching entries on or off only matters while a VOD config is set.
    public boolean togglesEnabled;
    // The row colours.
    public final int surfaceColor = Color.WHITE;
    public final int focusColor = Color.parseColor("#1A73E8");
    public final int strokeColor = Color.parseColor("#DADCE0");
    public final int titleColor = Color.parseColor("#202124");
    public final int mutedColor = Color.parseColor("#5F6368");

    // Reads the entries of a config text: an object with "sites", "lives" and "webhomes" arrays,
    // an array of sites, or one site object. Anything else throws.
    public static List parse(String content) {
        JsonElement root = JsonParser.parseString(content == null ? "" : content.trim());
        ArrayList<ListEntry> entries = new ArrayList<>();
        if (root.isJsonArray()) {
            addAll(entries, root.getAsJsonArray(), ListEntry.KIND_SITE);
        } else if (root.isJsonObject()) {
            JsonObject object = root.getAsJsonObject();
            if (object.has("sites") || object.has("lives") || object.has("webhomes")) {
                if (object.has("sites")) addAll(entries, object.getAsJsonArray("sites"), ListEntry.KIND_SITE);
                if (object.has("lives")) addAll(entries, object.getAsJsonArray("lives"), ListEntry.KIND_LIVE);
                if (object.has("webhomes")) addAll(entries, object.getAsJsonArray("webhomes"), ListEntry.KIND_WEB_HOME);
            } else if (object.has("api") || object.has("url") || object.has("homePage")) {
                entries.add(new ListEntry(kindOf(object, ListEntry.KIND_SITE), object));
            }
        }
        if (entries.isEmpty()) throw new IllegalArgumentException("未识别到可用的条目");
        return entries;
    }

    private static void addAll(List<ListEntry> entries, JsonArray array, String kind) {
        for (JsonElement element : array) {
            if (element.isJsonObject()) entries.add(new ListEntry(kindOf(element.getAsJsonObject(), kind), element.getAsJsonObject()));
        }
    }

    private static String kindOf(JsonObject object, String fallback) {
        return object.has("kind") && object.get("kind").isJsonPrimitive() ? object.get("kind").getAsString() : fallback;
    }

    public static ArrayList<ListEntry> load() {
        ArrayList<ListEntry> list = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(Prefs.getString("custom_csp", "[]")).getAsJsonArray()) {
                JsonObject object = element.getAsJsonObject();
                list.add(new ListEntry(object.get("kind").getAsString(), object.getAsJsonObject("data")));
            }
        } catch (RuntimeException e) {
            list.clear();
        }
        return list;
    }

    public final void save() {
        JsonArray array = new JsonArray();
        for (ListEntry entry : items) {
            JsonObject object = new JsonObject();
            object.addProperty("kind", entry.kind);
            object.add("data", entry.data);
            array.add(object);
        }
        Prefs.putString(array.toString(), "custom_csp");
        JsonObject options = readOptions();
        options.addProperty("showDetails", showDetails);
        options.addProperty("reversed", reversed);
        options.addProperty("spanCount", getSpanCount());
        Prefs.putString(options.toString(), "custom_csp_options");
        orderChanged = false;
    }

    // The editor's options (showDetails, reversed, spanCount, webHome: the extension a new entry
    // starts with).
    public static JsonObject readOptions() {
        try {
            return JsonParser.parseString(Prefs.getString("custom_csp_options", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    public final String readOption(String key) {
        JsonElement value = readOptions().get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    // The result of a recognition: recognized entries are added, a failure is only reported.
    public final void onResult(Exception error, List list) {
        recognizeRunning = false;
        if (error != null) {
            MessageUtil.showToast(TextUtils.isEmpty(error.getMessage()) ? "识别失败" : error.getMessage());
            if (binding != null) updateButtons();
            return;
        }
        // A recognition done leaves the text input for the list.
        if (recognizeMode) closeEditor();
        int start = items.size();
        for (Object entry : list) items.add((ListEntry) entry);
        if (adapter != null) {
            adapter.d();
            // The first recognized entry is scrolled to once the list has laid out its rows.
            if (!list.isEmpty()) binding.listView.post(new ScrollToPosition(this, adapter.toBoundedIndex(start), 0));
        }
        save();
    }

    @Override
    public DialogBuilder createDialogBuilder() {
        Context context = requireContext();
        items.clear();
        items.addAll(load());
        JsonObject options = readOptions();
        showDetails = !options.has("showDetails") || options.get("showDetails").getAsBoolean();
        reversed = options.has("reversed") && options.get("reversed").getAsBoolean();
        homeConfig = AppState.instance.getConfig();
        selectedKey.set(homeConfig.getHome() == null ? "" : homeConfig.getHome());
        togglesEnabled = !TextUtils.isEmpty(homeConfig.getUrl());
        LinearLayoutCompat root = new LinearLayoutCompat(context);
        root.setOrientation(LinearLayoutCompat.VERTICAL);
        int pad = DisplayUtil.dp(16);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        // The tools: add an entry, recognize entries from text, more options.
        LinearLayoutCompat tools = ConfigUtils.createRow(context);
        MaterialButton add = ConfigUtils.createButton(context, getString(R.string.remote_trust_config_add));
        MaterialButton recognize = ConfigUtils.createButton(context, getString(R.string.setting_custom_csp_recognize_title));
        MaterialButton more = ConfigUtils.createButton(context, getString(R.string.setting_custom_csp_sort_more));
        tools.addView(add, actionParams(0));
        tools.addView(recognize, actionParams(8));
        tools.addView(more, actionParams(8));
        root.addView(tools);
        // More: drag sorting, details, order and the number of columns.
        LinearLayoutCompat morePanel = ConfigUtils.createRow(context);
        SwitchMaterial drag = new SwitchMaterial(context);
        drag.setText(R.string.setting_custom_csp_sort_drag);
        // Sort mode: rows show their drag handle and move menu instead of their actions.
        drag.setOnCheckedChangeListener((button, checked) -> {
            dragEnabled = checked;
            adapter.sortMode = checked;
            adapter.d();
        });
        MaterialButton details = ConfigUtils.createButton(context, "");
        MaterialButton order = ConfigUtils.createButton(context, getString(reversed ? R.string.setting_order_normal : R.string.setting_order_reverse));
        MaterialButton fewer = ConfigUtils.createButton(context, "−");
        MaterialButton moreColumns = ConfigUtils.createButton(context, "+");
        morePanel.addView(drag);
        morePanel.addView(details, actionParams(8));
        morePanel.addView(order, actionParams(8));
        morePanel.addView(fewer, actionParams(8));
        morePanel.addView(moreColumns, actionParams(8));
        morePanel.setVisibility(View.GONE);
        root.addView(morePanel);
        // The content: the entry list, or the text input of an edit or a recognition.
        FrameLayout content = new FrameLayout(context);
        CustomNestedScrollView scrollView = new CustomNestedScrollView(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, Math.max(1, Math.min(4, options.has("spanCount") ? options.get("spanCount").getAsInt() : 1))));
        adapter = new CustomCspAdapter(this, items);
        adapter.reversed = reversed;
        recyclerView.setAdapter(adapter);
        listener = adapter::moveItem;
        touchHelper = new ItemTouchHelper(new DragCallback(this, 0));
        touchHelper.attachToRecyclerView(recyclerView);
        scrollView.addView(recyclerView, new LinearLayoutCompat.LayoutParams(-1, -2));
        content.addView(scrollView, new FrameLayout.LayoutParams(-1, -1));
        LinearLayoutCompat.LayoutParams contentParams = new LinearLayoutCompat.LayoutParams(-1, DisplayUtil.dp(320));
        contentParams.topMargin = DisplayUtil.dp(8);
        root.addView(content, contentParams);
        // Back and confirm.
        LinearLayoutCompat bottom = ConfigUtils.createRow(context);
        bottom.setGravity(android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL);
        MaterialButton back = ConfigUtils.createButton(context, "");
        MaterialButton confirm = ConfigUtils.createPrimaryButton(context, "");
        bottom.addView(back, actionParams(0));
        bottom.addView(confirm, actionParams(8));
        LinearLayoutCompat.LayoutParams bottomParams = new LinearLayoutCompat.LayoutParams(-1, -2);
        bottomParams.topMargin = DisplayUtil.dp(8);
        root.addView(bottom, bottomParams);
        binding = new ListBinding2(root, scrollView, recyclerView, drag);
        binding.content = content;
        binding.morePanel = morePanel;
        binding.detailsButton = details;
        binding.orderButton = order;
        binding.backButton = back;
        binding.confirmButton = confirm;
        recognize.setOnClickListener(new SettingsClickListener(this, 0));
        more.setOnClickListener(new SettingsClickListener(this, 1));
        back.setOnClickListener(new SettingsClickListener(this, 2));
        confirm.setOnClickListener(new SettingsClickListener(this, 3));
        details.setOnClickListener(new SettingsClickListener(this, 4));
        order.setOnClickListener(new SettingsClickListener(this, 5));
        fewer.setOnClickListener(new SettingsClickListener(this, 6));
        moreColumns.setOnClickListener(new SettingsClickListener(this, 7));
        add.setOnClickListener(new SettingsClickListener(this, 8));
        updateDetailsToggle();
        updateButtons();
        DialogBuilder builder = ThemeUtil.createBuilder(context);
        builder.setTitle("自定义 CSP");
        builder.setView(root);
        return builder;
    }

    public final void setMoreExpanded(boolean expanded) {
        moreExpanded = expanded;
        binding.morePanel.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    // Leaves editing and recognizing; nothing entered is kept.
    public final void resetEditor() {
        editing = false;
        recognizeMode = false;
        recognizeRunning = false;
        editor = null;
        editingEntry = null;
        editingIndex = -1;
        recognizeInput = null;
    }

    // The list shows again in the content.
    public final void closeEditor() {
        resetEditor();
        binding.content.removeAllViews();
        binding.content.addView(binding.scrollView, new FrameLayout.LayoutParams(-1, -1));
        updateButtons();
    }

    // Edits the entry as JSON text; index -1 adds it when confirmed.
    public final void openEditor(ListEntry entry, int index) {
        if (moreExpanded) setMoreExpanded(false);
        resetEditor();
        editing = true;
        editor = entry;
        editingEntry = entry;
        editingIndex = index;
        TextInputEditText input = createInput(true);
        setupInput(input, true);
        input.setText(SettingsHost.toJsonText(entry.data));
        entry.jsonText = String.valueOf(input.getText());
        input.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable text) {
                entry.jsonText = text.toString();
            }
        });
        binding.content.removeAllViews();
        LinearLayoutCompat form = new LinearLayoutCompat(requireContext());
        form.setOrientation(LinearLayoutCompat.VERTICAL);
        form.addView(createTitle(entry.getName(), 18, titleColor, true), new LinearLayoutCompat.LayoutParams(-1, -2));
        form.addView(createInputLayout(getString(R.string.setting_custom_csp_api), input), new LinearLayoutCompat.LayoutParams(-1, -2));
        CustomNestedScrollView scroll = new CustomNestedScrollView(requireContext());
        scroll.addView(form);
        binding.content.addView(scroll, new FrameLayout.LayoutParams(-1, -1));
        updateButtons();
        input.requestFocus();
    }

    public final TextInputEditText createInput(boolean multiLine) {
        TextInputEditText input = new TextInputEditText(requireContext());
        input.setSingleLine(!multiLine);
        return input;
    }

    // Code text: monospace, from the top, lines wrapped when multiLine.
    public final void setupInput(TextInputEditText input, boolean multiLine) {
        input.setTypeface(Typeface.MONOSPACE);
        input.setGravity(android.view.Gravity.TOP | android.view.Gravity.START);
        input.setHorizontallyScrolling(!multiLine);
        input.setTextSize(13);
    }

    public final MaterialTextView createTitle(String text, int sizeSp, int color, boolean bold) {
        return createText(text, sizeSp, color, bold);
    }

    public final TextInputLayout createInputLayout(String hint, TextInputEditText input) {
        TextInputLayout layout = new TextInputLayout(requireContext());
        layout.setHint(hint);
        layout.addView(input, new LinearLayoutCompat.LayoutParams(-1, -2));
        return layout;
    }

    // Back and confirm say what they do now: leave the edit or the editor, confirm the edit or
    // save; confirm waits while a recognition runs.
    public final void updateButtons() {
        boolean inner = editing || recognizeMode;
        binding.backButton.setText(inner ? R.string.playback_webhook_back : R.string.dialog_cancel);
        ((MaterialButton) binding.confirmButton).setText(inner ? R.string.dialog_positive : R.string.dialog_confirm);
        ((MaterialButton) binding.confirmButton).setEnabled(!recognizeRunning);
    }

    public final void updateDetailsToggle() {
        binding.detailsButton.setText(showDetails ? "隐藏详情" : "显示详情");
    }

    // Leaves the editor: with save the entries and options are stored, without them what changed
    // is dropped.
    public final void finish(boolean save) {
        if (save) {
            save();
        } else {
            orderChanged = false;
            selectedKey.set(homeConfig.getHome() == null ? "" : homeConfig.getHome());
        }
        dismiss();
    }

    public final int getSpanCount() {
        RecyclerView.LayoutManager manager = recyclerView == null ? null : recyclerView.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    // One to four columns.
    public final void setSpanCount(int count) {
        if (count < 1 || count > 4) return;
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(count);
        adapter.d();
    }

    public final boolean isEntryEnabled(ListEntry entry) {
        return entry.isActive();
    }

    // An empty value shows as "none".
    public final String displayValue(String value) {
        return TextUtils.isEmpty(value) ? getString(R.string.none) : value;
    }

    public final MaterialTextView createText(String text, int sizeSp, int color, boolean bold) {
        MaterialTextView view = new MaterialTextView(requireContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }

    // One line of a row's details, while details show; muted for entries that are switched off.
    public final void addLine(LinearLayoutCompat layout, String text, boolean muted) {
        if (!showDetails) return;
        MaterialTextView line = createText(text, 12, muted ? mutedColor : titleColor, false);
        line.setMaxLines(2);
        line.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(-1, -2);
        params.topMargin = DisplayUtil.dp(3);
        layout.addView(line, params);
    }

    public final AppCompatImageButton createIconButton(int icon, int description, View.OnClickListener listener) {
        AppCompatImageButton button = new AppCompatImageButton(requireContext());
        button.setImageResource(icon);
        button.setContentDescription(getString(description));
        button.setBackground(roundedBackground(surfaceColor, strokeColor, 1, 6));
        button.setFocusable(true);
        if (listener != null) button.setOnClickListener(listener);
        return button;
    }

    // A row button: filled when selected, red text for a deleting one.
    public final MaterialButton createActionButton(int text, boolean selected, boolean danger) {
        MaterialButton button = selected ? ConfigUtils.createPrimaryButton(requireContext(), getString(text)) : ConfigUtils.createButton(requireContext(), getString(text));
        button.setTextSize(12);
        if (danger) button.setTextColor(Color.parseColor("#B3261E"));
        return button;
    }

    public static GradientDrawable roundedBackground(int color, int strokeColor, int strokeDp, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(DisplayUtil.dp(strokeDp), strokeColor);
        drawable.setCornerRadius(DisplayUtil.dp(radiusDp));
        return drawable;
    }

    // The row shows as active while one of its buttons has the focus.
    public static void linkFocus(View row, View child) {
        child.setOnFocusChangeListener((view, hasFocus) -> row.setActivated(hasFocus));
    }

    public static LinearLayoutCompat.LayoutParams iconParams(int marginStartDp) {
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(DisplayUtil.dp(34), DisplayUtil.dp(34));
        params.setMarginStart(DisplayUtil.dp(marginStartDp));
        return params;
    }

    public static LinearLayoutCompat.LayoutParams actionParams(int marginStartDp) {
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(-2, DisplayUtil.dp(34));
        params.setMarginStart(DisplayUtil.dp(marginStartDp));
        return params;
    }

    // Edits the entry at the list index as JSON; a text that is not a JSON object is refused.
    public final void openItem(ListEntry entry, int index) {
        TextInputLayout layout = new TextInputLayout(requireContext());
        layout.setPadding(DisplayUtil.dp(16), DisplayUtil.dp(8), DisplayUtil.dp(16), 0);
        TextInputEditText input = new TextInputEditText(layout.getContext());
        input.setMinLines(6);
        input.setText(App.instance.gson.toJson(entry.data));
        layout.addView(input);
        ThemeUtil.createBuilder(requireContext()).setTitle(entry.getName()).setView(layout).setNegativeButton(R.string.dialog_cancel, null).setPositiveButton(R.string.dialog_positive, (dialog, which) -> {
            try {
                JsonObject data = JsonParser.parseString(String.valueOf(input.getText())).getAsJsonObject();
                if (index < 0 || index >= items.size()) return;
                items.set(index, new ListEntry(entry.kind, data));
                adapter.notifyItemChanged(adapter.toBoundedIndex(index));
                save();
            } catch (RuntimeException e) {
                MessageUtil.showToastResource(R.string.setting_custom_csp_json_invalid);
            }
        }).show();
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (orderChanged) save();
        // The home picked here becomes the VOD config's home.
        if (homeConfig != null && !TextUtils.equals(selectedKey.get(), homeConfig.getHome()) && !TextUtils.isEmpty(homeConfig.getUrl())) {
            homeConfig.setHome(selectedKey.get());
            homeConfig.update();
        }
        if (callback != null) callback.run();
    }
}
