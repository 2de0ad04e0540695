package unnamed;

import com.tornerix.android.tv.bean.Device;
import com.tornerix.android.tv.bean.History;

/**
 * A title another device cast to this one: what to play, the site key it plays from and who sent
 * it. Posted on the event bus; home shows it in a ReceiveDialog.
 */
public final class ReceiveViewModel {
    public final History history;
    public final String key;
    public final Device sender;

    public ReceiveViewModel(History history, String key, Device sender) {
        this.history = history;
        this.key = key;
        this.sender = sender;
    }
}
