package unnamed;

import com.tornerix.android.tv.App;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Receives a loaded list of LUT names on any thread and hands it to target on the main thread:
 * kind 14 for a PlayView, any other kind for a LutQuickPanel.
 */
public final class LutCallback implements Consumer<ArrayList> {
    public final int kind;
    public final Object target;

    public LutCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(ArrayList names) {
        App.post(new StreamPump(this, names, 11));
    }
}
