/*
 * Holds the four font attribute keys as one shared CommentHeader.
 */
package unnamed;

public abstract class FontAttributes {
    public static final CommentHeader KEYS = CommentHeader.of("fFamily", "fName", "fStyle", "ascent");
}
