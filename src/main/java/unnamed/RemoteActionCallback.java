/*
 * Holds a mode, a RemoteController and a boolean flag and applies them two ways: run sends the
 * flag with the controller's stub and an index to a RemoteSession, and invoke reports the flag
 * with controller.playerState.currentValue to a PlayerEventListener.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteActionCallback implements CodecSelector, RemoteCallbackTask {
    public final int mode;
    public final RemoteController owner;
    public final boolean flag;

    public RemoteActionCallback(RemoteController controller, boolean z, int i) {
        mode = i;
        owner = controller;
        flag = z;
    }

    @Override
    public void run(RemoteSession cb, int i) throws RemoteException {
        int i2 = mode;
        boolean z = flag;
        RemoteController controller = owner;
        // Mode 1 sets the secondary flag and mode 2 the tertiary one; mode 0 and any other value
        // fall through to the primary one.
        switch (i2) {
            case 1:
                cb.setSecondaryFlag(controller.stub, i, z);
                return;
            case 2:
                cb.setTertiaryFlag(controller.stub, i, z);
                return;
            default:
                cb.setPrimaryFlag(controller.stub, i, z);
                return;
        }
    }

    @Override
    public void invoke(Object obj) {
        int i = mode;
        boolean z = flag;
        RemoteController controller = owner;
        PlayerEventListener playerEventListener = (PlayerEventListener) obj;
        switch (i) {
            case 0:
                playerEventListener.onFlagChanged(controller.playerState.currentValue, z);
                return;
            default:
                playerEventListener.onFlagChanged(controller.playerState.currentValue, z);
                return;
        }
    }
}
