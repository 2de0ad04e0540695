package unnamed;

/**
 * An action a session runs for a connected controller.
 */
public interface ControllerAction {

    // An action that needs nothing from the controller has nothing to do here.
    default void perform(Callback6 controller) {
    }
}
