package unnamed;

/** The audio attributes a pr3 player plays with (pr3.G reads them, pr3.i0 sets them). */
public final class me {
}
