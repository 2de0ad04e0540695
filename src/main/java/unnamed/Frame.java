package unnamed;

/**
 * One frame handed along a chain of Transformers.
 */
public interface Frame {
}
