package unnamed;

/** The speed and pitch a pr3 player plays at (pr3.b reads them, pr3.a sets them). */
public final class qm3 {
}
