/*
 * Exception carrying only a message, handed unchanged to BaseException.
 */
package unnamed;

public final class NamedException extends BaseException {
    public NamedException(String str) {
        super(str);
    }
}
