package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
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
        orderChanged = false;
    }

    // The result of a recognition: recognized entries are added, a failure is only reported.
    public final void onResult(Exception error, List list) {
        if (error != null) {
            MessageUtil.showToast(TextUtils.isEmpty(error.getMessage()) ? "识别失败" : error.getMessage());
            return;
        }
        int start = items.size();
        for (Object entry : list) items.add((ListEntry) entry);
        if (adapter != null) {
            adapter.d();
            // The first recognized entry is scrolled to once the list has laid out its rows.
            if (!list.isEmpty()) binding.listView.post(new ScrollToPosition(this, adapter.toBoundedIndex(start), 0));
        }
        save();
    }

    // Recognizes the clipboard text off the main thread.
    public final void recognizeClipboard() {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(requireContext());
        if (TextUtils.isEmpty(text)) {
            MessageUtil.showToast("剪贴板为空");
            return;
        }
        App.execute(new DispatchTask3(this, text.toString(), 22));
    }

    @Override
    public DialogBuilder createDialogBuilder() {
        Context context = requireContext();
        items.clear();
        items.addAll(load());
        homeConfig = AppState.instance.getConfig();
        selectedKey.set(homeConfig.getHome() == null ? "" : homeConfig.getHome());
        togglesEnabled = !TextUtils.isEmpty(homeConfig.getUrl());
        LinearLayoutCompat root = new LinearLayoutCompat(context);
        root.setOrientation(LinearLayoutCompat.VERTICAL);
        int pad = DisplayUtil.dp(16);
        root.setPadding(pad, pad / 2, pad, 0);
        SwitchMaterial drag = new SwitchMaterial(context);
        drag.setText(R.string.setting_custom_csp_sort_drag);
        // Sort mode: rows show their drag handle and move menu instead of their actions.
        drag.setOnCheckedChangeListener((button, checked) -> {
            dragEnabled = checked;
            adapter.sortMode = checked;
            adapter.d();
        });
        root.addView(drag);
        CustomNestedScrollView scrollView = new CustomNestedScrollView(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CustomCspAdapter(this, items);
        recyclerView.setAdapter(adapter);
        listener = adapter::moveItem;
        touchHelper = new ItemTouchHelper(new DragCallback(this, 0));
        touchHelper.attachToRecyclerView(recyclerView);
        scrollView.addView(recyclerView, new LinearLayoutCompat.LayoutParams(-1, -2));
        root.addView(scrollView, new LinearLayoutCompat.LayoutParams(-1, DisplayUtil.dp(320)));
        binding = new ListBinding2(root, scrollView, recyclerView, drag);
        DialogBuilder builder = ThemeUtil.createBuilder(context);
        builder.setTitle("自定义 CSP");
        builder.setView(root);
        builder.setNeutralButton("识别剪贴板", null);
        builder.setPositiveButton("关闭", null);
        return builder;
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

    // One line of a row's details; muted for entries that are switched off.
    public final void addLine(LinearLayoutCompat layout, String text, boolean muted) {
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
    public void onStart() {
        super.onStart();
        // Recognizing keeps the editor open.
        if (getDialog() instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) getDialog()).getButton(android.content.DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> recognizeClipboard());
        }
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
