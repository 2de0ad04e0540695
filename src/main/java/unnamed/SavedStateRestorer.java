/*
 * Restore hook that attaches the owner's saved-state controller, enables saved-state handles, then
 * restores from the registryState bundle of the saved state.
 */
package unnamed;

import android.os.Bundle;

public final class SavedStateRestorer extends PreAttachListener {
    public final ClientContext owner;

    public SavedStateRestorer(ClientContext clientContext) {
        this.owner = clientContext;
    }

    @Override
    public final void restore() {
        Bundle bundle;
        ClientContext clientContext = this.owner;
        clientContext.savedStateController.performAttach();
        JsonParser2.enableSavedStateHandles(clientContext);
        // With no saved state, restore still runs, with a null bundle.
        if (clientContext.savedState != null) {
            bundle = clientContext.savedState.getBundle("registryState");
            clientContext.savedStateController.performRestore(bundle);
            return;
        }
        bundle = null;
        clientContext.savedStateController.performRestore(bundle);
    }
}
