package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.remote.RemoteClient;
import com.tornerix.android.tv.remote.RemoteLog;
import com.tornerix.android.tv.remote.RemoteModels;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanmo.android.lab.R;

/**
 * Sends what the user entered in a remote command form back to the trusted device: the command's
 * fields with the entered value under "value", as the named command. Runs in the background and
 * tells the outcome in a toast.
 */
public final class ConfigWriter {
    private ConfigWriter() {
    }

    public static void submit(BaseActivity activity, String action, JsonObject command, JsonElement value) {
        JsonObject params = command == null ? new JsonObject() : command.deepCopy();
        params.add("value", value);
        RemoteLog.log("command submit action=%s params=%s", action, abbreviate(params.toString()));
        DelayedExecutor.execute(() -> {
            RemoteModels.RemoteProfile profile = ConfigUtils.getProfile(null);
            RemoteSite site = ConfigUtils.findSite(profile, null);
            if (profile == null || site == null) {
                App.post(() -> Notify.show(R.string.remote_trust_no_device_selected));
                return;
            }
            try {
                new RemoteClient(profile).command(site.device.deviceId, site.group.groupToken, action, params);
                App.post(() -> Notify.show(R.string.remote_trust_command_sent));
            } catch (Exception e) {
                App.post(() -> Notify.show(activity.getString(R.string.remote_trust_command_failed, e.getMessage())));
            }
        });
    }

    // Text for the log: at most 200 characters, with "…" when cut.
    public static String abbreviate(String text) {
        if (text == null) return "";
        return text.length() <= 200 ? text : text.substring(0, 200) + "…";
    }
}
