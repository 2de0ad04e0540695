package unnamed;

import android.content.Intent;

import com.tornerix.android.tv.ui.activity.KeepActivity;
import com.tornerix.android.tv.ui.activity.LiveActivity;

/**
 * Opens the screen the web home page asked for from the bridge's activity: 0 live TV, 1 the
 * kept (favourite) items.
 */
public final class OpenPageTask implements Runnable {
    public final BitmapPool2 bridge;
    public final int kind;

    public OpenPageTask(BitmapPool2 bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void run() {
        bridge.activity.startActivity(new Intent(bridge.activity, kind == 0 ? LiveActivity.class : KeepActivity.class));
    }
}
