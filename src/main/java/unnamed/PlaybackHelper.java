package unnamed;

/**
 * The app's message helper under the name most screens use: toasts, the progress dialog and the
 * media controller wrapper all live in MessageUtil.
 */
public class PlaybackHelper extends MessageUtil {
}
