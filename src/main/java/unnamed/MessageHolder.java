package unnamed;

/**
 * The app-wide message helper; its guard holds the toast on screen, so a new one replaces it.
 */
public final class MessageHolder {
    public static final MessageUtil instance = new MessageUtil();
}
