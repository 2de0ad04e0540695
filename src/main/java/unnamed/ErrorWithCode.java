/*
 * Wraps an Exception with an integer error code and passes both straight to CodedException.
 */
package unnamed;

public final class ErrorWithCode extends CodedException {
    public ErrorWithCode(Exception exception, int errorCode) {
        super(exception, errorCode);
    }
}
