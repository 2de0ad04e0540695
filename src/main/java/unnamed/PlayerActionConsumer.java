/*
 * A Consumer that takes a PlayerActivityHolder and passes the stored string to its activity, but
 * only when isActionAvailable returns true; otherwise it does nothing. Mode 0 calls handleAction
 * and any other mode calls handleAlternateAction.
 */
package unnamed;

import com.tornerix.android.tv.service.PlaybackService;

import java.util.function.Consumer;

public final class PlayerActionConsumer implements Consumer {
    public final int mode;
    public final String argument;

    public PlayerActionConsumer(String str, int i) {
        mode = i;
        argument = str;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = mode;
        String str = argument;
        // Any argument that is not a PlayerActivityHolder throws ClassCastException here.
        PlayerActivityHolder holder = (PlayerActivityHolder) obj;
        switch (i) {
            case 0:
                String tag = PlaybackService.TAG;
                PlayerActivity playerActivity = holder.activity;
                if (playerActivity.isActionAvailable()) {
                    playerActivity.handleAction(str);
                    return;
                }
                return;
            default:
                String defaultTag = PlaybackService.TAG;
                PlayerActivity playerActivity2 = holder.activity;
                if (playerActivity2.isActionAvailable()) {
                    playerActivity2.handleAlternateAction(str);
                    return;
                }
                return;
        }
    }
}
