package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.remote.RemoteModels;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The remote-trust page: the page open now, the views it is built from (texts, buttons, rows,
 * rounded backgrounds, layout params in dp), its state changes, and the stored site config
 * entries (JSON objects identified by "key").
 */
public final class ConfigUtils {
    public static WeakReference<Context> contextRef;
    public static WeakReference<ConfigState> stateRef;
    public static ConfigState currentState;
    public static Reference currentStateRef;
    public static Object scanContext;
    public static Object scanState;

    private ConfigUtils() {
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    // Spacing that follows the user's font scale.
    public static int scaledSpacing(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics()));
    }

    public static MaterialTextView createText(Context context, String text, int sizeSp, String color, boolean bold) {
        MaterialTextView view = new MaterialTextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.parseColor(color));
        if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }

    // An outlined button.
    public static MaterialButton createButton(Context context, String text) {
        MaterialButton button = new MaterialButton(context, null, com.google.android.material.R.attr.materialButtonOutlinedStyle);
        button.setText(text);
        button.setAllCaps(false);
        button.setInsetTop(0);
        button.setInsetBottom(0);
        button.setPadding(dp(context, 8), 0, dp(context, 8), 0);
        return button;
    }

    // A filled button for the main action.
    public static MaterialButton createPrimaryButton(Context context, String text) {
        MaterialButton button = new MaterialButton(context);
        button.setText(text);
        button.setAllCaps(false);
        button.setInsetTop(0);
        button.setInsetBottom(0);
        button.setPadding(dp(context, 8), 0, dp(context, 8), 0);
        return button;
    }

    // A square button showing one symbol.
    public static MaterialButton createIconButton(Context context, String symbol) {
        MaterialButton button = createButton(context, symbol);
        button.setPadding(0, 0, 0, 0);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        return button;
    }

    public static MaterialButton createIconButtonWithDrawable(int icon, Context context, String description) {
        MaterialButton button = createIconButton(context, "");
        button.setIconResource(icon);
        button.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
        button.setIconPadding(0);
        button.setContentDescription(description);
        return button;
    }

    // A horizontal row, children centred vertically.
    public static LinearLayoutCompat createContainer(Context context) {
        LinearLayoutCompat layout = new LinearLayoutCompat(context);
        layout.setOrientation(LinearLayoutCompat.HORIZONTAL);
        layout.setGravity(android.view.Gravity.CENTER_VERTICAL);
        return layout;
    }

    public static LinearLayoutCompat createRow(Context context) {
        return createContainer(context);
    }

    // A filled rounded rectangle; strokeDp draws a grey border when above 0.
    public static GradientDrawable createBackground(Context context, String color, int strokeDp, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(dp(context, radiusDp));
        if (strokeDp > 0) drawable.setStroke(dp(context, strokeDp), ColorStateList.valueOf(Color.parseColor("#DADCE0")));
        return drawable;
    }

    public static GradientDrawable createRoundBackground(Context context, String color, int strokeDp, int radiusDp) {
        return createBackground(context, color, strokeDp, radiusDp);
    }

    public static MarginParams createMatchParams() {
        return new MarginParams(-1, -2);
    }

    public static MarginParams createWrapParams() {
        return new MarginParams(-2, -2);
    }

    public static MarginParams createFixedParams(int widthDp, int heightDp, Context context) {
        MarginParams params = new MarginParams(dp(context, widthDp), dp(context, heightDp));
        params.setMarginStart(dp(context, 6));
        return params;
    }

    public static void setTopMargin(MarginParams params, int dpValue) {
        params.topMargin = Math.round(dpValue * density());
    }

    // Copies the text and says so with the given message.
    public static void copyText(Context context, String label, String text, int doneMessage) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(label, text == null ? "" : text));
        Toast.makeText(context, doneMessage, Toast.LENGTH_SHORT).show();
    }

    public static String deviceName(RemoteModels.RemoteDevice device) {
        if (device == null) return "";
        return TextUtils.isEmpty(device.name) ? (device.deviceId == null ? "" : device.deviceId) : device.name;
    }

    // While busy, the page's actions wait.
    public static void setBusy(ConfigState state, boolean busy) {
        state.loading = busy;
        for (MaterialButton button : new MaterialButton[]{state.bindCodeButton, state.enableButton, state.addButton, state.backDevicesButton}) {
            if (button != null) button.setEnabled(!busy);
        }
    }

    public static void setLoading(ConfigState state, boolean loading) {
        setBusy(state, loading);
    }

    // Stops what the page still has pending and forgets its server progress.
    public static void clearState(ConfigState state) {
        if (state.pollTask != null) App.removeCallbacks(state.pollTask);
        state.polling = false;
        state.connecting = false;
        state.registering = false;
        state.sessionOpen = false;
        state.loading = false;
        state.deviceList.clear();
        state.groupList.clear();
    }

    // Scrolls the page back to its top.
    public static void restore(ConfigState state) {
        if (state.scrollView != null) state.scrollView.scrollTo(0, 0);
    }

    // The stored entries of a config are kept under the key of the site it belongs to.
    public static String configKey(ConfigState state) {
        return state.siteKey == null ? "" : state.siteKey;
    }

    public static String getString(JsonObject object, String key) {
        return JsonParser2.getString(object, key);
    }

    // The config's name, else its key.
    public static String titleOf(JsonObject config) {
        String name = getString(config, "name");
        return name.isEmpty() ? getString(config, "key") : name;
    }

    public static JsonArray getSites(JsonObject config) {
        return config != null && config.has("sites") && config.get("sites").isJsonArray() ? config.getAsJsonArray("sites") : new JsonArray();
    }

    // The stored entry with the config's key, or null.
    public static JsonObject findEntry(JsonArray items, JsonObject config) {
        if (items == null || config == null) return null;
        String key = getString(config, "key");
        for (JsonElement item : items) {
            if (item.isJsonObject() && key.equals(getString(item.getAsJsonObject(), "key"))) return item.getAsJsonObject();
        }
        return null;
    }

    // Replaces the stored entry with the config's key, or adds the config.
    public static void upsert(JsonArray items, JsonObject config) {
        JsonObject old = findEntry(items, config);
        if (old != null) items.remove(old);
        items.add(config.deepCopy());
    }

    // The config with the stored entry's values laid over it.
    public static JsonObject buildConfig(JsonArray items, JsonObject config) {
        JsonObject result = config.deepCopy();
        JsonObject stored = findEntry(items, config);
        if (stored != null) for (String key : stored.keySet()) result.add(key, stored.get(key).deepCopy());
        return result;
    }

    // The choices a config offers under "extras".
    public static List<JsonObject> parseExtras(JsonObject config) {
        List<JsonObject> extras = new ArrayList<>();
        if (config == null || !config.has("extras") || !config.get("extras").isJsonArray()) return extras;
        for (JsonElement item : config.getAsJsonArray("extras")) if (item.isJsonObject()) extras.add(item.getAsJsonObject());
        return extras;
    }

    // The choice marked "selected", else the first.
    public static int selectIndex(List extras) {
        for (int i = 0; i < extras.size(); i++) {
            Object item = extras.get(i);
            if (item instanceof JsonObject && ((JsonObject) item).has("selected") && ((JsonObject) item).get("selected").getAsBoolean()) return i;
        }
        return 0;
    }
}
