package unnamed;

/** The set of player events that happened in one pass of the player's loop, passed with y6.D. */
public final class zt2 {
}
