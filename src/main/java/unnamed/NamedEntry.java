/*
 * Adds nothing to NamedBase; both constructor arguments pass through unchanged.
 */
package unnamed;

public final class NamedEntry extends NamedBase {

    public NamedEntry(ClientContext cc,String path) {
        super(cc, path);
    }
}
