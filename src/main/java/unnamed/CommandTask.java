package unnamed;

import android.os.Bundle;

/**
 * Tells a connected browser that the children of parentId changed (itemCount of them, with the
 * library params, if any). A browser in this process hears it on its controller callback.
 */
public final class CommandTask implements ControllerCommand {
    public final PlaybackController2 session;
    public final String parentId;
    public final int itemCount;
    public final FlagBundle params;

    public CommandTask(PlaybackController2 session, String parentId, int itemCount, FlagBundle params) {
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
        if (params != null) event.putBundle("params", params.extras);
        PlaybackController2.sendToCallback(controller, index, event);
    }
}
