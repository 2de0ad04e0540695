package unnamed;

/**
 * Bundle keys shared by the session classes.
 */
public final class BundleKeys {
    /** Key of the binder that serves a list of bundles. */
    public static final String BINDER = Integer.toString(0, 36);
}
