package unnamed;

import androidx.savedstate.SavedStateRegistry;

/**
 * Provides a bundle of saved state when its owner's state is saved.
 */
public interface BundleSaveable extends SavedStateRegistry.SavedStateProvider {
}
