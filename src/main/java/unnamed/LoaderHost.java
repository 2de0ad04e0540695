package unnamed;

/**
 * A screen that starts a restore: listener, when set, is told once the restore has succeeded.
 */
public class LoaderHost {
    public ResultCallback3 listener;
}
