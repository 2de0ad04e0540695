package unnamed;

import java.util.List;

/**
 * A controller call run on the session's player, with the arguments the controller sent.
 */
public interface ActionHandler {
    void handle(PlayerHandle player, Callback6 controller, List<Object> args);
}
