package unnamed;

/** Where a menu bar sends the items clicked in it (rt3 for a toolbar). */
public interface o4 {
}
