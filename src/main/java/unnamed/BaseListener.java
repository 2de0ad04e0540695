package unnamed;

/**
 * Marks an element of an animation that key paths can reach.
 */
public interface BaseListener {
}
