package unnamed;

/** Names the platform in messages. */
public final class PlatformInfo {
    public static final String NAME = "Android " + android.os.Build.VERSION.RELEASE;
}
