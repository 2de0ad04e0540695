package unnamed;

import android.os.Bundle;

/**
 * Tells one controller that the children of a library item changed: the item's id, how many
 * children it has now and the controller's library params.
 */
public final class ItemCallback implements ControllerCommand {
    public final PlaybackController2 session;
    public final String parentId;
    public final int itemCount;
    public final FlagBundle params;

    public ItemCallback(PlaybackController2 session, String parentId, int itemCount, FlagBundle params) {
        this.session = session;
        this.parentId = parentId;
        this.itemCount = itemCount;
        this.params = params;
    }

    @Override
    public void onAction(Callback6 controller, int index) {
        Bundle event = new Bundle();
        event.putString("parentId", parentId);
        event.putInt("itemCount", itemCount);
        if (params != null) event.putBundle("libraryParams", params.extras);
        PlaybackController2.sendToCallback(controller, index, event);
    }
}
