package unnamed;

/**
 * The options a runtime store is opened with. The decoder runtime and the rebuffer learning
 * stores take the same options and tell themselves apart by their constructor.
 */
public final class Options {
}
