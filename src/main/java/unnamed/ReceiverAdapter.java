package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver that hands what it receives on to its owner. Kind 1: the owner is a
 * PlayerWrapper watching for a change (time, screen or power state) through its intent filter,
 * and is told by onPause.
 */
public final class ReceiverAdapter extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public ReceiverAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((PlayerWrapper) owner).onPause();
    }
}
