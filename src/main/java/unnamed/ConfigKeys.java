/*
 * Exposes one shared CommentHeader, built once at class load from six fixed key strings.
 */
package unnamed;

public abstract class ConfigKeys {
    public static final CommentHeader keys;

    static {
        keys = CommentHeader.of("nm", "c", "o", "fillEnabled", "r", "hd");
    }
}
