package com.tornerix.android.tv.remote;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of remote trust as the trust server sends it and the app keeps it: this device's
 * profile on a server, the trusted groups and devices, bind codes, claims and remote commands.
 */
public class RemoteModels {
    /** This device on one trust server. */
    public static class RemoteProfile {
        public String serverUrl;
        public String serverOrigin;
        public String deviceId;
        public boolean enabled;
        public boolean keepOnline;
        public List<RemoteGroup> groups = new ArrayList<>();
    }

    /** A group of trusted devices, reached with its token. */
    public static class RemoteGroup {
        public String groupToken;
        public String label;
        // The devices of the group, as the server listed them at the last sync.
        public List<RemoteDevice> devices = new ArrayList<>();
    }

    /** A device known to the server. */
    public static class RemoteDevice {
        public String deviceId;
        public String name;
    }

    /** The answer to claiming a device by its bind code. */
    public static class ClaimResponse {
        public String deviceId;
        public String groupToken;
        public RemoteDevice device;
    }

    /** A bind code this device shows, valid for expiresIn seconds. */
    public static class BindCodeResponse {
        public String code;
        public int expiresIn;
    }

    /** A command sent to this device, with the result it reported. */
    public static class RemoteCommand {
        public RemoteCommandResult result;
    }

    /** The result of a command. */
    public static class RemoteCommandResult {
        public com.google.gson.JsonElement data;
    }
}
