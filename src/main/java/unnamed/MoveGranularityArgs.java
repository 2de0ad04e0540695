package unnamed;

/**
 * Argument type of an accessibility action: the movement granularity of a move-by-granularity action. Only the class is used, to tell which
 * arguments an action expects.
 */
public final class MoveGranularityArgs {
}
