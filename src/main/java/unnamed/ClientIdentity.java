package unnamed;

/**
 * Who a piece of playback work belongs to. An identity without an id stands for nobody: it is
 * neither present nor active and matches nothing.
 */
public abstract class ClientIdentity {
    public static ClientIdentity none() {
        return Session.empty();
    }

    public static ClientIdentity createDefault() {
        return Session.empty();
    }

    public abstract boolean isValid();

    public boolean isPresent() {
        return isValid();
    }

    public boolean isActive() {
        return isValid();
    }
}
