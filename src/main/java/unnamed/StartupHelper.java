/*
 * Runs InsetsCompat.DEFAULT.init() once, when this class is first initialized.
 */
package unnamed;

public abstract class StartupHelper {

    public static final int NONE = 0;

    static {
        InsetsCompat.DEFAULT.init();
    }
}
