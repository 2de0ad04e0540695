/*
 * An Error that carries a message and a cause, so it passes through code that catches only
 * Exception.
 */
package unnamed;

public final class RuntimeWrapperError extends Error {
    public RuntimeWrapperError(String message, Throwable cause) {
        super(message, cause);
    }
}
