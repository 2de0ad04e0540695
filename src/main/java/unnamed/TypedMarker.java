/*
 * Marks a kind of StateListener without adding any methods.
 */
package unnamed;

public interface TypedMarker extends StateListener {}
