package unnamed;

/**
 * Shared CommentHeader constants: the first holds one key, the second two.
 */
public abstract class FieldSets {
    public static final CommentHeader firstKeySet = CommentHeader.of("ef");
    public static final CommentHeader secondKeySet = CommentHeader.of("ty", "v");
}
