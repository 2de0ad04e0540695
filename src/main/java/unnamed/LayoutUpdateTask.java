package unnamed;

import android.os.Bundle;


/**
 * Tells a connected controller the session's new custom layout (kind 2: the command buttons).
 */
public final class LayoutUpdateTask implements ControllerCommand {
    public final ArrayHelper buttons;
    public final int kind;

    public LayoutUpdateTask(ArrayHelper buttons, int kind) {
        this.buttons = buttons;
        this.kind = kind;
    }

    @Override
    public void onAction(Callback6 controller, int index) {
        Bundle event = new Bundle();
        event.putInt("layoutKind", kind);
        event.putInt("buttonCount", buttons.size());
        PlaybackController2.sendToCallback(controller, index, event);
    }
}
