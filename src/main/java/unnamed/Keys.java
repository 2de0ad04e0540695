package unnamed;

public abstract class Keys {
    /**
     * Names are passed to CommentHeader.of in exactly this order.
     */
    public static final CommentHeader NAMES = CommentHeader.of("nm", "p", "s", "r", "hd");
}
