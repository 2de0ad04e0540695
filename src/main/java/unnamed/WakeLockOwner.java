package unnamed;

/**
 * Owns the wake lock held while media plays: helper keeps the lock; it is let go on a thread of
 * its own so the player's thread never waits on it.
 */
public final class WakeLockOwner {
    public final PlaybackHelper helper;

    public WakeLockOwner(PlaybackHelper helper) {
        this.helper = helper;
    }
}
