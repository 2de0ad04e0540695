/*
 * A ReleaseTimeoutException that only passes its message to the superclass.
 */
package unnamed;

public final class MessageException2 extends ReleaseTimeoutException {
    public MessageException2(String msg) {
        super(msg);
    }
}
