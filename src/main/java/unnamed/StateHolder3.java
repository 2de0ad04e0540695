/*
 * Volatile session flags and state; reset replaces only state and leaves closed and active
 * unchanged.
 */
package unnamed;

public final class StateHolder3 {
    public volatile boolean closed;
    public volatile boolean active;
    public volatile SessionState2 state;

    public final void reset() {
        this.state = new SessionState2(false, false, null, null);
    }
}
