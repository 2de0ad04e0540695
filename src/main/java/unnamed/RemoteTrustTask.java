package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.remote.RemoteClient;
import com.tornerix.android.tv.remote.RemoteModels;
import com.tornerix.android.tv.remote.RemoteStore;

/**
 * Background work of the remote-trust page. Kind 2 sends a trust server address to a trusted
 * device ("server.set"), through the server this device is on; the page shows how it went
 * (TaskRunner2 kind 1 on success, DeferredAction2 kind 7 on failure).
 */
public final class RemoteTrustTask implements Runnable {
    public final String origin;
    public final String deviceId;
    public final BaseActivity activity;
    public final int kind;

    public RemoteTrustTask(String origin, String deviceId, BaseActivity activity, int kind) {
        this.origin = origin;
        this.deviceId = deviceId;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            RemoteModels.RemoteProfile profile = RemoteStore.firstProfile();
            if (profile == null) throw new IllegalStateException(activity.getString(com.lanmo.android.lab.R.string.remote_trust_no_profile));
            // The group the device is trusted in carries the command.
            String groupToken = null;
            if (profile.groups != null) {
                for (RemoteModels.RemoteGroup group : profile.groups) {
                    if (group == null || group.devices == null) continue;
                    for (RemoteModels.RemoteDevice device : group.devices) {
                        if (device != null && TextUtils.equals(device.deviceId, deviceId)) groupToken = group.groupToken;
                    }
                }
            }
            if (groupToken == null) throw new IllegalStateException(activity.getString(com.lanmo.android.lab.R.string.remote_trust_no_device_selected));
            JsonObject params = new JsonObject();
            params.addProperty("origin", origin);
            new RemoteClient(profile).command(deviceId, groupToken, "server.set", params);
            App.post(new TaskRunner2(activity, 1));
        } catch (Exception e) {
            App.post(new DeferredAction2(activity, e, 7));
        }
    }
}
