package unnamed;

import com.tornerix.android.tv.remote.RemoteModels;

/**
 * A trusted device as the remote-trust page reaches it: the device and the group it is reached
 * through.
 */
public final class RemoteSite {
    public final RemoteModels.RemoteDevice device;
    public final RemoteModels.RemoteGroup group;

    public RemoteSite(RemoteModels.RemoteDevice device, RemoteModels.RemoteGroup group) {
        this.device = device;
        this.group = group;
    }
}
