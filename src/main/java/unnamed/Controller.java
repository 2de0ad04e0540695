package unnamed;

/**
 * Takes the commands of a legacy (compat) controller to a media session: impl is the session they
 * act on.
 */
public class Controller {
    public final Event2 impl;

    public Controller(Event2 impl) {
        this.impl = impl;
    }
}
