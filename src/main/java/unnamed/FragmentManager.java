package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a screen's fragments: D the intent senders started for them, oldest first, c the active
 * fragments by id, results the results set under a key and not yet delivered, resultListeners the
 * listeners waiting for a key.
 */
public final class FragmentManager {
    public final ArrayDeque<be1> D = new ArrayDeque<>();
    public final Store c = new Store();
    public final Map<String, Bundle> results = new HashMap<>();
    public final Map<String, Object> resultListeners = new HashMap<>();

    // Whether messages of the given android.util.Log level are logged.
    public static boolean isLoggingEnabled(int level) {
        return androidx.fragment.app.FragmentManager.isLoggingEnabled(level);
    }

    /** The active fragments by id; s finds one, or null. */
    public static final class Store {
        public final HashMap<String, Fragment> active = new HashMap<>();

        public Fragment s(String who) {
            return active.get(who);
        }
    }
}
