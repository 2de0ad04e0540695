package unnamed;

/**
 * A playback failure raised by the player itself, with its type (0 source, 1 renderer, 2
 * unexpected, 3 remote) and error code, e.g. 1003 for a timeout.
 */
public final class PlayerMessage extends PlayerError {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;
    public static final int TYPE_REMOTE = 3;

    public final int type;

    public PlayerMessage(int type, Throwable cause, int code) {
        super(messageFor(type, cause), cause, code);
        this.type = type;
    }

    private static String messageFor(int type, Throwable cause) {
        String head;
        switch (type) {
            case TYPE_SOURCE:
                head = "Source error";
                break;
            case TYPE_RENDERER:
                head = "Renderer error";
                break;
            case TYPE_REMOTE:
                head = "Remote error";
                break;
            default:
                head = "Unexpected runtime error";
                break;
        }
        return cause == null || cause.getMessage() == null ? head : head + ": " + cause.getMessage();
    }
}
