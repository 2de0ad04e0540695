package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/**
 * Tells a player listener of a media controller that the commands it may use changed (kind 0).
 */
public final class CommandsChangedEvent implements ListenerSet.Event<Object> {
    public final SessionControllerImpl impl;
    public final int kind;

    public CommandsChangedEvent(SessionControllerImpl impl, int kind) {
        this.impl = impl;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onAvailableCommandsChanged(impl.intersectedCommands);
    }
}
