package unnamed;

import com.tornerix.android.tv.remote.RemoteModels;

/**
 * Gets the answer to a command sent to a trusted device.
 */
public interface RemoteCallback {
    void onCommand(RemoteModels.RemoteCommand command);
}
