/*
 * Mutable retry count with ready and active flags, starting at zero and false.
 */
package unnamed;

public final class RetryState {
    public int count = 0;
    public boolean ready = false;
    public boolean active = false;
}
