package unnamed;

/** The metadata of a pr3 player's current item or playlist (pr3.I0 and pr3.g0 read it, pr3.j0 sets it). */
public final class ys2 {
}
