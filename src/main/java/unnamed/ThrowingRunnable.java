/*
 * Task whose run may throw GlException or SetupException to its caller.
 */
package unnamed;

public interface ThrowingRunnable {
    public void run() throws GlException, SetupException;
}
