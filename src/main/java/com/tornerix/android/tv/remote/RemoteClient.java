package com.tornerix.android.tv.remote;

import android.os.Build;
import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.ConfigRepository;

/**
 * Talks to one trust server for this device's profile: registers the device, claims another
 * device by its bind code into a group, lists a group's devices and sends commands to them.
 * Requests are JSON posts to the server origin the profile names.
 */
public final class RemoteClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public final RemoteModels.RemoteProfile profile;

    public RemoteClient(RemoteModels.RemoteProfile profile) {
        this.profile = profile;
    }

    // Registers this device; a device id the server hands out is kept in the stored profile.
    public void register() throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", profile.deviceId == null ? "" : profile.deviceId);
        body.addProperty("name", Build.MODEL);
        JsonElement result = post("/api/device/register", body);
        if (result.isJsonObject() && result.getAsJsonObject().has("deviceId")) {
            String deviceId = result.getAsJsonObject().get("deviceId").getAsString();
            if (!TextUtils.equals(deviceId, profile.deviceId)) {
                profile.deviceId = deviceId;
                RemoteStore.upsertProfile(profile);
            }
        }
    }

    // Claims the device showing this bind code into the group of the token (a new group when
    // the token is empty), under the label.
    public RemoteModels.ClaimResponse claim(String code, String groupToken, String label) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", profile.deviceId);
        body.addProperty("code", code);
        body.addProperty("groupToken", groupToken);
        body.addProperty("label", label);
        return App.instance.gson.fromJson(post("/api/device/claim", body), RemoteModels.ClaimResponse.class);
    }

    // A new bind code for this device, which another device enters to claim it.
    public RemoteModels.BindCodeResponse bindCode() throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", profile.deviceId);
        return App.instance.gson.fromJson(post("/api/device/bind-code", body), RemoteModels.BindCodeResponse.class);
    }

    public RemoteModels.RemoteDevice[] devices(String groupToken) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", profile.deviceId);
        body.addProperty("groupToken", groupToken);
        JsonElement result = post("/api/group/devices", body);
        if (result.isJsonObject() && result.getAsJsonObject().has("devices")) result = result.getAsJsonObject().get("devices");
        RemoteModels.RemoteDevice[] devices = App.instance.gson.fromJson(result, RemoteModels.RemoteDevice[].class);
        return devices == null ? new RemoteModels.RemoteDevice[0] : devices;
    }

    // Sends a command to a trusted device through the server and returns it with the result the
    // device reported.
    public RemoteModels.RemoteCommand command(String targetDeviceId, String groupToken, String method, JsonObject params) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", profile.deviceId);
        body.addProperty("targetDeviceId", targetDeviceId);
        body.addProperty("groupToken", groupToken);
        body.addProperty("method", method);
        body.add("params", params);
        return App.instance.gson.fromJson(post("/api/command", body), RemoteModels.RemoteCommand.class);
    }

    private JsonElement post(String path, JsonObject body) throws IOException {
        if (TextUtils.isEmpty(profile.serverOrigin)) throw new IOException("No trust server");
        Request request = new Request.Builder().url(profile.serverOrigin + path).post(RequestBody.create(body.toString(), JSON)).build();
        try (Response response = ConfigRepository.client().newCall(request).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + text);
            return TextUtils.isEmpty(text) ? new JsonObject() : JsonParser.parseString(text);
        }
    }
}
