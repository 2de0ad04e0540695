/*
 * Holds one shared CommentHeader built once, when the class loads, from the keys "nm", "hd" and
 * "it".
 */
package unnamed;

public abstract class ShapeKeys {

    public static final CommentHeader KEYS;

    static {
        KEYS = CommentHeader.of("nm", "hd", "it");
    }
}
