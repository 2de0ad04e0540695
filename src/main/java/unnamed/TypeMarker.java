package unnamed;

/**
 * Marks a type as belonging to a group, without adding behaviour.
 */
public interface TypeMarker {
}
