package unnamed;

/**
 * The command a media button sends: code 0 is a custom command named by action, any other code a
 * predefined session command.
 */
public final class ButtonCommand {
    public final int code;
    public final String action;

    public ButtonCommand(int code, String action) {
        this.code = code;
        this.action = action;
    }
}
