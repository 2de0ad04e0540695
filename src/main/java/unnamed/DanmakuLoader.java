package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.tornerix.android.tv.App;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom CSP editor: the user's own site, live and web-home entries, stored in Prefs
 * ("custom_csp") in the order shown. Entries are recognized from pasted config text off the main
 * thread and can be dragged into a new order while dragging is switched on.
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
        if (recyclerView != null && recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyItemRangeInserted(start, list.size());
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
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = DisplayUtil.dp(16);
        root.setPadding(pad, pad / 2, pad, 0);
        SwitchMaterial drag = new SwitchMaterial(context);
        drag.setText("拖动排序");
        drag.setOnCheckedChangeListener((button, checked) -> dragEnabled = checked);
        root.addView(drag);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        EntryAdapter adapter = new EntryAdapter();
        recyclerView.setAdapter(adapter);
        listener = adapter;
        new ItemTouchHelper(new DragCallback(this, 0)).attachToRecyclerView(recyclerView);
        root.addView(recyclerView, new LinearLayout.LayoutParams(-1, DisplayUtil.dp(320)));
        DialogBuilder builder = ThemeUtil.createBuilder(context);
        builder.setTitle("自定义 CSP");
        builder.setView(root);
        builder.setNeutralButton("识别剪贴板", null);
        builder.setPositiveButton("关闭", null);
        return builder;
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
        if (callback != null) callback.run();
    }

    // One text row per entry: its position, name and kind.
    public final class EntryAdapter extends RecyclerView.Adapter<RecyclerHolder> implements MoveListener {
        @Override
        public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MaterialTextView view = new MaterialTextView(parent.getContext());
            view.setPadding(DisplayUtil.dp(8), DisplayUtil.dp(8), DisplayUtil.dp(8), DisplayUtil.dp(8));
            view.setFocusable(true);
            return new RecyclerHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerHolder holder, int position) {
            ListEntry entry = items.get(position);
            ((MaterialTextView) holder.itemView).setText((position + 1) + ". " + entry.getName() + "（" + entry.getKind() + "）");
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onItemMove(int from, int to) {
            if (from < 0 || to < 0 || from >= items.size() || to >= items.size() || from == to) return;
            items.add(to, items.remove(from));
            orderChanged = true;
            notifyItemMoved(from, to);
            notifyItemRangeChanged(Math.min(from, to), Math.abs(from - to) + 1);
        }
    }
}
