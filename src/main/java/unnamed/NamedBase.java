package unnamed;

/**
 * A rule broken by a page, named by the message; it is unchecked so a strict mode can throw it.
 */
public abstract class NamedBase extends RuntimeException {
    public final ClientContext page;

    public NamedBase(ClientContext page, String message) {
        super(message);
        this.page = page;
    }
}
