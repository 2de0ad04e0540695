package unnamed;

import java.util.function.Consumer;

/**
 * Work for a media controller: applyState runs on the controller's working part, accept on the
 * player it drives.
 */
public interface ListenerEvent extends Consumer<Object> {
    void applyState(SessionControllerImpl impl);
}
