package unnamed;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * A pending change of a fragment's view: a is the state the view should end in (2 visible, 3
 * gone, 4 invisible), c the fragment, and e the signals of the effects still running on it. b()
 * completes the change once, running what waits for it.
 */
public final class ao4 {
    public final int a;
    public final Fragment c;
    public final Set<CancellationSignal> e = new HashSet<>();
    public final ArrayList<Runnable> completionListeners = new ArrayList<>();
    public boolean complete;

    public ao4(int finalState, Fragment fragment) {
        this.a = finalState;
        this.c = fragment;
    }

    public void b() {
        if (complete) {
            return;
        }
        complete = true;
        for (Runnable listener : completionListeners) {
            listener.run();
        }
    }
}
