/*
 * Player failure raised for rendering, built from a cause and an error code.
 */
package unnamed;

public final class RenderFailure extends PlayerFailure {

    public RenderFailure(Exception cause, int errorCode) {
        super(cause, errorCode);
    }
}
