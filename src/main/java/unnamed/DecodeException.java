/*
 * Marks a failed decode, passing only its message to ParseFailure.
 */
package unnamed;

/**
 * 解码失败时使用的异常。
 */
public final class DecodeException extends ParseFailure {
    public DecodeException(String message) {
        super(message);
    }
}
