package unnamed;

/** One item of a pr3 player's playlist (pr3.N0 is the current one; L0, p0 and x0 put items in). */
public final class fs2 {
}
