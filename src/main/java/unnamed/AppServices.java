package unnamed;

/**
 * Services the app keeps one of.
 */
public final class AppServices {
    public static final VodFlags vodFlags = new VodFlags();

    private AppServices() {
    }
}
