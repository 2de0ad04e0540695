/*
 * ParseFailure subtype that just passes its message to the parent constructor.
 */
package unnamed;

public final class MessageException extends ParseFailure {
    public MessageException(String message) {
        super(message);
    }
}
