package unnamed;

/**
 * The part a LoadState2 belongs to.
 */
public interface StateOwner {
}
