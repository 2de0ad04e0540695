package unnamed;

import android.os.Bundle;

/** Receives a bundle of saved state. */
public interface StateRestorer {
    /**
     * Restores from a bundle that was filled when state was saved.
     */
    void restoreState(Bundle savedInstanceState);
}
