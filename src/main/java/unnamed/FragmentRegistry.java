package unnamed;

import android.os.Bundle;

/**
 * Saves the state of all the fragments it manages into one bundle.
 */
public interface FragmentRegistry {
    Bundle saveAllState();
}
