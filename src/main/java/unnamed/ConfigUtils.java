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
import com.tornerix.android.tv.remote.RemoteAgent;
import com.tornerix.android.tv.remote.RemoteClient;
import com.tornerix.android.tv.remote.RemoteLog;
import com.tornerix.android.tv.remote.RemoteModels;
import com.tornerix.android.tv.remote.RemoteStore;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanmo.android.lab.R;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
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
        return createButton(context, text, com.google.android.material.R.attr.materialButtonOutlinedStyle);
    }

    // A button of the style attribute, without caps and insets.
    public static MaterialButton createButton(Context context, String text, int style) {
        MaterialButton button = new MaterialButton(context, null, style);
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

    // An equal share of a row's width.
    public static MarginParams createWeightParams() {
        return new MarginParams(0, -2, 1f);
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

    // Shows the form's extra choices with the chosen one checked; picking one makes it the choice.
    public static void showForm(BaseActivity activity, LabFormViews form) {
        List extras = form.extras;
        String[] names = new String[extras.size()];
        for (int i = 0; i < names.length; i++) {
            JsonObject item = (JsonObject) extras.get(i);
            names[i] = item.has("name") ? item.get("name").getAsString() : String.valueOf(i + 1);
        }
        ThemeUtil.createBuilder(activity).setTitle(form.title).setSingleChoiceItems(names, form.selectedIndex, (dialog, which) -> {
            form.selectedIndex = which;
            dialog.dismiss();
        }).setNegativeButton("取消", null).show();
    }

    // The choice marked "selected", else the first.
    public static int selectIndex(List extras) {
        for (int i = 0; i < extras.size(); i++) {
            Object item = extras.get(i);
            if (item instanceof JsonObject && ((JsonObject) item).has("selected") && ((JsonObject) item).get("selected").getAsBoolean()) return i;
        }
        return 0;
    }

    // The profile of this device on its trust server, or null before one is set up.
    public static RemoteModels.RemoteProfile getProfile(ConfigState state) {
        return RemoteStore.firstProfile();
    }

    // The trusted devices of the profile's groups, this device left out.
    public static List<RemoteModels.RemoteDevice> getDevices(RemoteModels.RemoteProfile profile) {
        List<RemoteModels.RemoteDevice> devices = new ArrayList<>();
        if (profile == null || profile.groups == null) return devices;
        for (RemoteModels.RemoteGroup group : profile.groups) {
            if (group == null || group.devices == null) continue;
            for (RemoteModels.RemoteDevice device : group.devices) {
                if (device != null && !TextUtils.equals(device.deviceId, profile.deviceId)) devices.add(device);
            }
        }
        return devices;
    }

    // The device the page works with: the first trusted device of the profile, or null.
    public static RemoteSite findSite(RemoteModels.RemoteProfile profile, ConfigState state) {
        if (profile == null || profile.groups == null) return null;
        for (RemoteModels.RemoteGroup group : profile.groups) {
            if (group == null || group.devices == null) continue;
            for (RemoteModels.RemoteDevice device : group.devices) {
                if (device != null && !TextUtils.equals(device.deviceId, profile.deviceId)) return new RemoteSite(device, group);
            }
        }
        return null;
    }

    // Reads the group's devices from the server and keeps them in the stored profile.
    public static void syncGroup(RemoteClient client, String origin, RemoteModels.RemoteGroup group) throws IOException {
        RemoteModels.RemoteDevice[] devices = client.devices(group.groupToken);
        RemoteStore store = RemoteStore.get();
        for (RemoteModels.RemoteProfile profile : store.profiles) {
            if (!TextUtils.equals(profile.serverOrigin, origin)) continue;
            for (RemoteModels.RemoteGroup item : profile.groups) {
                if (TextUtils.equals(item.groupToken, group.groupToken)) item.devices = new ArrayList<>(Arrays.asList(devices));
            }
        }
        RemoteStore.save(store);
        group.devices = new ArrayList<>(Arrays.asList(devices));
    }

    // Shows the page's state: the message line (with the sync log in mode 1 and the diagnostics
    // when expanded) and the list: the server setup at step 2 or without a profile, else one row
    // per trusted device (a click syncs with it) and the actions on the trusted devices. The back
    // button shows while editing or in mode 1.
    public static void updateViews(Context activity, ConfigState state) {
        setBusy(state, state.loading);
        if (state.messageView != null) {
            String text = !TextUtils.isEmpty(state.errorText) ? state.errorText : !TextUtils.isEmpty(state.statusText) ? state.statusText : RemoteStore.summary(activity);
            if (!TextUtils.isEmpty(state.detailText)) text += "\n" + state.detailText;
            if (state.mode == 1 && !TextUtils.isEmpty(state.commandLog)) text += "\n" + state.commandLog;
            if (state.expanded && !TextUtils.isEmpty(state.diagnostics)) text += "\n" + state.diagnostics;
            state.messageView.setText(text);
        }
        if (state.backDevicesButton != null) state.backDevicesButton.setVisibility(state.editing || state.mode == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
        if (state.bindCodeButton != null) state.bindCodeButton.setText(hasValidBindCode(state) ? state.bindCode : activity.getString(R.string.remote_trust_bind_code_empty));
        if (state.listLayout == null) return;
        if (state.trustStep == 2 || state.needsSetup) {
            showSetup(activity, state);
            return;
        }
        state.listLayout.removeAllViews();
        for (Object device : state.deviceList) {
            MaterialTextView row = createText(activity, deviceName((RemoteModels.RemoteDevice) device), 14, "#202124", false);
            row.setFocusable(true);
            row.setPadding(0, dp(activity, 6), 0, dp(activity, 6));
            row.setOnClickListener(new RemoteTrustClickListener3(activity, state, 0));
            state.listLayout.addView(row, createMatchParams());
        }
        if (state.deviceList.isEmpty()) return;
        LinearLayoutCompat actions = createRow(activity);
        int[][] items = {{R.string.remote_trust_action_config, 14}, {R.string.remote_trust_action_search, 12}, {R.string.remote_trust_action_push, 13}, {R.string.remote_trust_command_log_title, 5}};
        for (int[] action : items) {
            MaterialButton button = createButton(activity, activity.getString(action[0]));
            button.setOnClickListener(new RemoteTrustClickListener3(activity, state, action[1]));
            actions.addView(button, createWrapParams());
        }
        state.listLayout.addView(actions, createMatchParams());
    }

    // The device list is read again from the stored profile and shown.
    public static void onDeviceStatusRefreshed(BaseActivity activity, ConfigState state) {
        state.deviceList.clear();
        state.deviceList.addAll(getDevices(getProfile(state)));
        state.groupList.clear();
        RemoteModels.RemoteProfile profile = getProfile(state);
        if (profile != null && profile.groups != null) state.groupList.addAll(profile.groups);
        updateViews(activity, state);
    }

    // Syncs the groups again in the background (RemoteTask kind 8), which then shows the devices.
    public static void refreshDeviceStatus(BaseActivity activity, ConfigState state) {
        DelayedExecutor.execute(new RemoteTask(state, activity, 8));
    }

    // One poll of the trust state; the page's poll task runs again 5 s later while it is set.
    public static void pollStatus(BaseActivity activity, ConfigState state) {
        state.polling = true;
        refreshDeviceStatus(activity, state);
        if (state.pollTask != null) App.postDelayed(state.pollTask, 5000L);
    }

    // Checks again in 5 s whether a device has shown up (RemoteTask kind 4).
    public static void scheduleDeviceCheck(ConfigState state) {
        BaseActivity activity = currentActivity();
        if (activity != null) App.postDelayed(new RemoteTask(state, activity, 4), 5000L);
    }

    // Checks again in 10 s whether the session with the agent is still open (RemoteTask kind 6).
    public static void scheduleSessionCheck(ConfigState state) {
        BaseActivity activity = currentActivity();
        if (activity != null) App.postDelayed(new RemoteTask(state, activity, 6), 10000L);
    }

    public static boolean hasActiveSession(ConfigState state) {
        return state.sessionOpen || state.connecting;
    }

    // Starts the agent for an enabled profile and marks the session open; a quiet start leaves the
    // views as they are, and a session kept alive is checked again later.
    public static void startSession(BaseActivity activity, ConfigState state, boolean quiet, boolean keepAlive) {
        RemoteModels.RemoteProfile profile = getProfile(state);
        if (profile == null || !profile.enabled) return;
        state.connecting = true;
        RemoteAgent.get().start();
        state.agentRunning = true;
        state.sessionOpen = true;
        state.connecting = false;
        if (!quiet) updateViews(activity, state);
        if (keepAlive) scheduleSessionCheck(state);
    }

    // Drops the page's pending poll, so no poll runs on a state being reset.
    public static void cancelRequests(ConfigState state) {
        if (state.pollTask != null) App.removeCallbacks(state.pollTask);
        state.polling = false;
        state.refreshQueued = false;
    }

    // Ties the page's buttons to its actions (bind code, enable, close, add) and shows its state.
    public static void bindState(BaseActivity activity, ConfigState state) {
        if (state.bindCodeButton != null) state.bindCodeButton.setOnClickListener(v -> state.bindAction.run());
        if (state.enableButton != null) state.enableButton.setOnClickListener(v -> state.enableAction.run());
        if (state.closeButton != null) state.closeButton.setOnClickListener(v -> state.closeAction.run());
        if (state.addButton != null) state.addButton.setOnClickListener(v -> state.addAction.run());
        // The service entry shows the setup page of this device as a QR code; a long press scans
        // another device's code.
        if (state.serviceEntryButton != null) {
            state.serviceEntryButton.setOnClickListener(new RemoteTrustClickListener3(activity, state, 8));
            state.serviceEntryButton.setOnLongClickListener(v -> {
                new RemoteTrustClickListener3(activity, state, 9).onClick(v);
                return true;
            });
        }
        if (state.backDevicesButton != null) state.backDevicesButton.setOnClickListener(new RemoteTrustClickListener3(activity, state, 11));
        // The message line opens and closes the server setup; a long press on the bind code copies
        // it, on add adds a device by its code and on enable switches the profile on or off.
        if (state.messageView != null) state.messageView.setOnClickListener(new RemoteTrustClickListener2(activity, state, 5));
        if (state.bindCodeButton != null) state.bindCodeButton.setOnLongClickListener(v -> {
            new RemoteTrustClickListener2(activity, state, 1).onClick(v);
            return true;
        });
        if (state.addButton != null) state.addButton.setOnLongClickListener(v -> {
            new RemoteTrustClickListener2(activity, state, 4).onClick(v);
            return true;
        });
        if (state.enableButton != null) state.enableButton.setOnLongClickListener(v -> {
            new RemoteTrustClickListener2(activity, state, 2).onClick(v);
            return true;
        });
        if (state.inputLayout != null) state.inputLayout.setOnClickListener(new RemoteTrustClickListener2(activity, state, 0));
        // The unbound status gets this device a bind code and binds it; a long press resets it.
        if (state.unboundButton != null) {
            state.unboundButton.setOnClickListener(v -> requestBindCode(activity, state));
            state.unboundButton.setOnLongClickListener(v -> {
                new RemoteTrustClickListener3(activity, state, 4).onClick(v);
                return true;
            });
        }
        updateViews(activity, state);
    }

    // Shows the stored trust state again after it changed.
    public static void apply(BaseActivity activity, ConfigState state) {
        RemoteModels.RemoteProfile profile = getProfile(state);
        // A bind code saved earlier is shown again while it is valid.
        if (TextUtils.isEmpty(state.bindCode)) {
            state.bindCode = Prefs.getString("remote_trust_bind_code", "");
            state.bindCodeExpiresAt = Prefs.getLong("remote_trust_bind_expires", 0L);
        }
        state.registered = profile != null && !TextUtils.isEmpty(profile.deviceId);
        onDeviceStatusRefreshed(activity, state);
    }

    // Shows the site config form's state in the page's message line; while a request of the form
    // runs (maxLength 1) the page's actions wait.
    public static void render(BaseActivity activity, ConfigState state, LabFormViews form) {
        setBusy(state, form.maxLength == 1);
        if (form.row1 != null) renderPage(activity, state, form);
        if (state.messageView == null) return;
        StringBuilder text = new StringBuilder(form.title == null ? "" : form.title);
        if (!TextUtils.isEmpty(form.subtitle)) text.append(" · ").append(form.subtitle);
        if (!TextUtils.isEmpty(form.token)) text.append('\n').append(form.token);
        state.messageView.setText(text);
    }

    // Sends a command to the page's trusted device in the background. The answer goes to the
    // callback and done runs after it either way; a quiet request shows no failure toast.
    public static void request(BaseActivity activity, ConfigState state, String method, JsonObject params, boolean quiet, RemoteCallback callback, Runnable done) {
        RemoteModels.RemoteProfile profile = getProfile(state);
        RemoteSite site = findSite(profile, state);
        if (profile == null || site == null) {
            if (!quiet) Notify.show(R.string.remote_trust_no_device_selected);
            if (done != null) done.run();
            return;
        }
        DelayedExecutor.execute(() -> {
            try {
                RemoteModels.RemoteCommand command = new RemoteClient(profile).command(site.device.deviceId, site.group.groupToken, method, params);
                App.post(() -> callback.onCommand(command));
            } catch (Exception e) {
                RemoteLog.log("command failed method=%s error=%s", method, e.getMessage());
                if (!quiet) App.post(() -> Notify.show(activity.getString(R.string.remote_trust_command_failed, e.getMessage())));
            } finally {
                if (done != null) App.post(done);
            }
        });
    }

    // Keeps the sites loaded for a config in the form's stored entries and shows them as rows; a
    // click on a row makes that site the config's home on the trusted device.
    public static void saveForm(BaseActivity activity, ConfigState state, LabFormViews form, JsonObject config, String key, JsonArray sites) {
        JsonObject entry = config.deepCopy();
        entry.add("sites", sites);
        upsert(form.items, entry);
        form.config = buildConfig(form.items, config);
        form.title = titleOf(config);
        form.subtitle = key;
        form.maxLength = 0;
        render(activity, state, form);
        // The remote config page lists the sites in its own list.
        LinearLayoutCompat list = form.row1 != null ? form.row1 : state.listLayout;
        if (list == null) return;
        list.removeAllViews();
        for (JsonElement item : sites) {
            if (!item.isJsonObject()) continue;
            JsonObject site = item.getAsJsonObject();
            MaterialButton row = createButton(activity, titleOf(site));
            row.setOnClickListener(new DialogClickListener4(activity, state, form, sites, config, site));
            list.addView(row, createMatchParams());
        }
    }

    private static BaseActivity currentActivity() {
        Context context = contextRef == null ? null : contextRef.get();
        return context instanceof BaseActivity ? (BaseActivity) context : null;
    }

    // While the server address is being sent the page's buttons are off.
    public static void setSending(BaseActivity activity, boolean sending) {
        ConfigState state = currentState;
        if (state == null) return;
        setBusy(state, sending);
        updateViews(activity, state);
    }

    // The failure's message, or its class name when it has none.
    public static String describeError(BaseActivity activity, Throwable error) {
        return TextUtils.isEmpty(error.getMessage()) ? error.getClass().getSimpleName() : error.getMessage();
    }

    // This device's bind code is set and has not run out yet.
    public static boolean hasValidBindCode(ConfigState state) {
        return !TextUtils.isEmpty(state.bindCode) && System.currentTimeMillis() < state.bindCodeExpiresAt;
    }

    // The sync log line for a trusted device: action, device and the status the JSON holds, with
    // the time of day when withTime is set.
    public static String N(BaseActivity activity, RemoteSite site, JsonObject status, boolean withTime) {
        String text = activity.getString(R.string.remote_trust_action_sync) + " · " + deviceName(site.device) + " · " + getString(status, "status");
        return withTime ? text + " · " + android.text.format.DateFormat.format("HH:mm:ss", System.currentTimeMillis()) : text;
    }

    // Logs a sync status; done marks the last one of a sync.
    public static void O0(JsonObject status, boolean done) {
        RemoteLog.log("sync status=%s done=%s", status, done);
    }

    // Logs a sync step between this device and the site's device; started marks its first step.
    public static void j0(RemoteModels.RemoteProfile profile, RemoteSite site, String text, boolean started) {
        RemoteLog.log("sync %s from=%s to=%s %s", started ? "start" : "end", profile.deviceId, site.device.deviceId, text);
        syncLogs.put(site.device.deviceId, text);
    }

    // The sync log of each device a sync was confirmed with, by device id.
    public static final java.util.Map<String, String> syncLogs = new java.util.HashMap<>();

    // A device is trusted for syncing once a sync with it has been confirmed.
    public static boolean isTrusted(RemoteModels.RemoteProfile profile, RemoteSite site) {
        return site != null && site.device != null && syncLogs.containsKey(site.device.deviceId);
    }

    // The last sync log line of the site's device.
    public static String buildLog(RemoteModels.RemoteProfile profile, RemoteSite site) {
        String log = syncLogs.get(site.device.deviceId);
        return log == null ? "" : log;
    }

    // Registers this device with its trust server in the background; RemoteTask kind 9 then shows
    // it registered. A failure ends the wait, with a toast unless quiet.
    public static void startBind(BaseActivity activity, ConfigState state, boolean busy, boolean quiet) {
        RemoteModels.RemoteProfile profile = getProfile(state);
        if (profile == null) {
            if (!quiet) Notify.show(R.string.remote_trust_no_profile);
            return;
        }
        state.registering = true;
        if (busy) setBusy(state, true);
        DelayedExecutor.execute(() -> {
            try {
                new RemoteClient(profile).register();
                App.post(new RemoteTask(state, activity, 9));
            } catch (Exception e) {
                App.post(() -> {
                    state.registering = false;
                    setBusy(state, false);
                    if (!quiet) Notify.show(describeError(activity, e));
                    updateViews(activity, state);
                });
            }
        });
    }

    // Opens the trust server's page of this device's profile in the browser.
    public static void openPage(BaseActivity activity, ConfigState state) {
        RemoteModels.RemoteProfile profile = getProfile(state);
        String url = profile == null ? null : TextUtils.isEmpty(profile.serverUrl) ? profile.serverOrigin : profile.serverUrl;
        if (TextUtils.isEmpty(url)) {
            Notify.show(R.string.remote_trust_no_profile);
            return;
        }
        try {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
        } catch (android.content.ActivityNotFoundException e) {
            copyText(activity, activity.getString(R.string.setting_remote_trust), url, R.string.remote_trust_result_copied);
        }
    }

    // Asks for one value and sends it to the trusted device as the command's parameter key.
    public static void showInputDialog(BaseActivity activity, ConfigState state, int title, int hint, String method, String key) {
        com.google.android.material.textfield.TextInputLayout layout = new com.google.android.material.textfield.TextInputLayout(activity);
        layout.setHint(hint);
        layout.setPadding(dp(activity, 16), dp(activity, 8), dp(activity, 16), 0);
        com.google.android.material.textfield.TextInputEditText input = new com.google.android.material.textfield.TextInputEditText(layout.getContext());
        input.setSingleLine(true);
        layout.addView(input);
        ThemeUtil.createBuilder(activity).setTitle(title).setView(layout).setNegativeButton(R.string.dialog_cancel, null).setPositiveButton(R.string.dialog_positive, (dialog, which) -> {
            String value = input.getText() == null ? "" : input.getText().toString().trim();
            if (value.isEmpty()) return;
            JsonObject params = new JsonObject();
            params.addProperty(key, value);
            request(activity, state, method, params, false, command -> Notify.show(R.string.remote_trust_command_sent), null);
        }).show();
    }

    // A dialog of the page fits the screen: at most 560dp wide, its own rounded background
    // showing through.
    public static void onDialogShown(BaseActivity activity, android.app.Dialog dialog) {
        android.view.Window window = dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        window.setLayout(Math.min(Math.round(DisplayUtil.getScreenWidth(activity) * 0.9f), dp(activity, 560)), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // A checkable outlined button of a toggle group.
    public static MaterialButton createToggleButton(Context context, int text) {
        MaterialButton button = createButton(context, context.getString(text));
        button.setCheckable(true);
        return button;
    }

    // A borderless button.
    public static MaterialButton createTextButton(Context context, String text) {
        return createButton(context, text, com.google.android.material.R.attr.borderlessButtonStyle);
    }

    // The remote config page: the stored entries of the chosen type as rows (a click opens one),
    // the open entry's actions (row5) instead of the list actions while one is open, and the
    // header's back button then.
    public static void renderPage(BaseActivity activity, ConfigState state, LabFormViews form) {
        boolean open = form.config != null;
        form.label1.setText(open ? titleOf(form.config) : activity.getString(R.string.remote_trust_action_config));
        form.label2.setText(!TextUtils.isEmpty(form.token) ? form.token : activity.getString(R.string.remote_trust_config_manage_hint));
        form.button4.setVisibility(open ? android.view.View.VISIBLE : android.view.View.GONE);
        form.row5.setVisibility(open ? android.view.View.VISIBLE : android.view.View.GONE);
        for (MaterialButton button : new MaterialButton[]{form.button10, form.button11, form.button12}) button.setEnabled(open && form.maxLength == 0);
        form.row1.removeAllViews();
        for (JsonElement item : form.items) {
            if (!item.isJsonObject() || typeOf(item.getAsJsonObject()) != form.type) continue;
            JsonObject config = item.getAsJsonObject();
            MaterialButton row = createButton(activity, titleOf(config));
            row.setEnabled(form.maxLength == 0);
            row.setOnClickListener(v -> {
                form.config = config;
                form.token = getString(config, "url");
                render(activity, state, form);
            });
            form.row1.addView(row, createMatchParams());
        }
    }

    // The type an entry was stored under (0 VOD, 1 live, 2 wall).
    public static int typeOf(JsonObject config) {
        return config.has("type") && config.get("type").isJsonPrimitive() ? config.get("type").getAsInt() : 0;
    }

    // Asks first, then sends the command with the config to the trusted device; done runs once
    // the device has answered.
    public static void confirm(BaseActivity activity, ConfigState state, LabFormViews form, String method, JsonObject config, Runnable done) {
        if (config == null) return;
        ChoiceDialog.showConfirmation(activity, R.string.remote_trust_config_delete_short, titleOf(config), R.string.dialog_confirm, () -> {
            form.maxLength = 1;
            render(activity, state, form);
            request(activity, state, method, config, false, command -> done.run(), new DialogLoactionClickListene(11, form, activity, state));
        });
    }

    // The server setup in the page's list: the server address, the enable and keep-online boxes
    // and a save button; left as it is while it shows, so typing goes on.
    public static void showSetup(Context context, ConfigState state) {
        if (state.inputLayout == null || state.inputLayout.getParent() == state.listLayout) return;
        state.listLayout.removeAllViews();
        state.listLayout.addView(state.inputLayout, createMatchParams());
        state.listLayout.addView(state.enableCheckBox, createMatchParams());
        state.listLayout.addView(state.keepOnlineCheckBox, createMatchParams());
        MaterialButton save = createPrimaryButton(context, context.getString(R.string.dialog_positive));
        save.setOnClickListener(v -> {
            if (saveProfile(state)) new RemoteTrustClickListener2((BaseActivity) context, state, 6).onClick(v);
        });
        state.listLayout.addView(save, createWrapParams());
    }

    // The server address last set up on this device.
    public static void loadServerUrl(Context context, com.google.android.material.textfield.TextInputEditText input) {
        input.setText(Prefs.getString("remote_trust_server", ""));
    }

    // Keeps the setup as this device's profile on that server (enabled and kept online as the
    // boxes say) and starts or stops the agent; false when the address is not a server.
    public static boolean saveProfile(ConfigState state) {
        String url = state.serverInput.getText() == null ? "" : state.serverInput.getText().toString().trim();
        if (!saveProfile(url, state.enableCheckBox.isChecked(), state.keepOnlineCheckBox.isChecked())) {
            Notify.show(R.string.remote_trust_server_required);
            return false;
        }
        return true;
    }

    // The same for a server address sent from the setup page of the local server.
    public static boolean saveProfile(String url, boolean enabled, boolean keepOnline) {
        String origin = com.tornerix.android.tv.remote.RemoteTokens.normalizeOrigin(url);
        if (TextUtils.isEmpty(origin)) return false;
        Prefs.put(url, "remote_trust_server");
        RemoteModels.RemoteProfile profile = RemoteStore.getProfileByOrigin(origin);
        if (profile == null) profile = new RemoteModels.RemoteProfile();
        profile.serverUrl = url;
        profile.serverOrigin = origin;
        profile.enabled = enabled;
        profile.keepOnline = keepOnline;
        RemoteStore.upsertProfile(profile);
        if (profile.enabled) RemoteAgent.get().start();
        else RemoteAgent.get().stop();
        return true;
    }

    // Keeps this device's bind code and when it runs out, for the page's next opening.
    public static void saveState(ConfigState state) {
        Prefs.put(state.bindCode, "remote_trust_bind_code");
        Prefs.put(state.bindCodeExpiresAt, "remote_trust_bind_expires");
    }

    // A device in no group yet is bound by another device entering its code, so the code is shown
    // here; one in a group binds with the server directly.
    public static boolean requiresLocalBind(ConfigState state) {
        RemoteModels.RemoteProfile profile = getProfile(state);
        return profile == null || profile.groups == null || profile.groups.isEmpty();
    }

    // The page waits for the bind to finish.
    public static void markBinding(ConfigState state) {
        state.bindStatus = 1;
        state.awaitingApproval = true;
    }

    // Asks the trust server for a bind code of this device in the background; TrustBindTask keeps
    // it, shows it and starts the bind.
    public static void requestBindCode(BaseActivity activity, ConfigState state) {
        RemoteModels.RemoteProfile profile = getProfile(state);
        if (profile == null) {
            state.bindStatus = 2;
            Notify.show(R.string.remote_trust_no_profile);
            return;
        }
        state.bindPending = true;
        DelayedExecutor.execute(() -> {
            try {
                RemoteModels.BindCodeResponse response = new RemoteClient(profile).bindCode();
                App.post(new TrustBindTask(state, response, false, activity, true));
            } catch (Exception e) {
                App.post(() -> {
                    state.bindPending = false;
                    Notify.show(activity.getString(R.string.remote_trust_command_failed, describeError(activity, e)));
                });
            }
        });
    }

    // A code scanned for the remote-trust page (RemoteTrustClickListener3 action 9): another
    // device's setup address gets this device's trust server; any other text is a bind code,
    // claimed into this device's first group (BackgroundTask2 kind 3).
    @SuppressWarnings("unchecked")
    public static void onScanned(String text) {
        ConfigState state = scanState == null ? null : ((Reference<ConfigState>) scanState).get();
        Context context = scanContext == null ? null : ((Reference<Context>) scanContext).get();
        scanState = null;
        scanContext = null;
        if (state == null || !(context instanceof BaseActivity) || TextUtils.isEmpty(text)) return;
        BaseActivity activity = (BaseActivity) context;
        RemoteModels.RemoteProfile profile = getProfile(state);
        if (profile == null) {
            Notify.show(R.string.remote_trust_no_profile);
            return;
        }
        if (text.contains("/remote/trust/setup")) {
            String server = TextUtils.isEmpty(profile.serverUrl) ? profile.serverOrigin : profile.serverUrl;
            DelayedExecutor.execute(() -> {
                okhttp3.Request request = new okhttp3.Request.Builder().url(text.trim()).post(new okhttp3.FormBody.Builder().add("server", server).add("enable", "on").build()).build();
                try (okhttp3.Response response = ConfigRepository.client().newCall(request).execute()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    App.post(() -> Notify.show(R.string.remote_trust_send_server_done));
                } catch (Exception e) {
                    App.post(() -> Notify.show(activity.getString(R.string.remote_trust_send_server_failed, describeError(activity, e))));
                }
            });
            return;
        }
        String groupToken = "";
        for (RemoteModels.RemoteGroup group : profile.groups) {
            if (group != null && !TextUtils.isEmpty(group.groupToken)) {
                groupToken = group.groupToken;
                break;
            }
        }
        setBusy(state, true);
        DelayedExecutor.execute(new BackgroundTask2(profile, text.trim(), groupToken, "", state, activity, 3));
    }
}
