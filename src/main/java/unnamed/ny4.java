package unnamed;

/** The timeline of a pr3 player's playlist (pr3.v0). */
public final class ny4 {
}
